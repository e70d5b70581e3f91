/*
 * Keeps one Auth0 user's session and profile metadata in memory and writes metadata changes back
 * through the Auth0 Management API. Most update methods build a changed UserMetadataEntity from
 * the cached userMetadata, then suspend in saveUser, which reads the access token and user id from
 * authResult and passes the outcome to a callback object that resumes the coroutine. authResult is
 * loaded from the credentials manager in getStoredEmail, and token validity is checked locally by
 * renewIfExpired before any refresh. The callback classes receive the repository itself, and
 * deleteAccount clears both cached fields and the stored credentials.
 */
package com.calvodex.formulae.sso_data.repository

import android.annotation.SuppressLint
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.jwt.JWT
import com.auth0.android.management.UsersAPIClient
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.calvodex.formulae.R
import com.calvodex.formulae.sso_data.Auth0DomainProvider
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity
import com.calvodex.formulae.sso_domain.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.floor

/**
 * Implementation of [AuthRepository], handling authentication logic
 * using Auth0 SDK, storing tokens/session, and managing user metadata in Auth0.
 */
class AuthRepositoryImpl(
    val account: Auth0,
    val config: Auth0DomainProvider,
    val storage: CredentialsManager
) : AuthRepository {

    /**
     * In-memory credentials. saveUser and updateRequiredUserMetadata dereference it with !!, so
     * they throw NullPointerException while it is null; in this class it is only assigned in
     * getStoredEmail and cleared in deleteAccount.
     */
    var authResult: Credentials? = null
    /**
     * Cached profile metadata that the update methods start from. When it is null, most of them
     * save a default UserMetadataEntity and ignore their arguments.
     */
    var userMetadata: UserMetadataEntity? = null
    /**
     * Within this class it is written only on the logout success path of deleteAccount, where it
     * is set to false.
     */
    val loggedInState = MutableStateFlow(false)


    /**
     * Asks the credentials manager whether stored credentials are valid with a minimum remaining
     * lifetime of 0. The answer reflects storage only, not the authResult field.
     */
    override fun isLoggedIn(): Boolean {
        return storage.hasValidCredentials(0L)
    }

    /**
     * Each favourite field is replaced by a list holding at most one value, or by an empty list
     * when its argument is null. Driver and team values are also written in prefixed form, for
     * example team "t1" becomes "FORMULA_E_TEAM:t1".
     */
    @SuppressLint("SimpleDateFormat")
    override suspend fun updateUserPreferences(
        favouriteDriverId: String?,
        favouriteDriverTla: String?,
        favouriteTeamId: String?,
        favouriteTeamTla: String?,
        pinnedEpisodeId: String?,
        pinnedRaceId: String?,
        marketingConsent: Boolean?
    ): Boolean {

        // Update prefs for the current user
        var updatedFields =  userMetadata?.let {
            // favRaceId takes pinnedRaceId, while favRace below is built from pinnedEpisodeId.
            it.copy(
                favDriver = favouriteDriverId?.let { _driver ->
                    ArrayList<String>().apply { add("FORMULA_E_DRIVER:$_driver")
                    }
                } ?: ArrayList(),
                favDriverId = favouriteDriverId?.let { _driver ->
                    ArrayList<String>().apply { add(_driver)
                    }
                } ?: ArrayList(),
                favDriverTla = favouriteDriverTla?.let { _driver ->
                    ArrayList<String>().apply { add(_driver)
                    }
                } ?: ArrayList(),
                favTeamId = favouriteTeamId?.let { _team ->
                    ArrayList<String>().apply {
                        add(_team)
                    }
                } ?: ArrayList(),
                favTeam = favouriteTeamId?.let { _team ->
                    ArrayList<String>().apply {
                        add("FORMULA_E_TEAM:$_team")
                    }
                } ?: ArrayList(),
                favTeamTla = favouriteTeamTla?.let { _team ->
                    ArrayList<String>().apply {
                        add(_team)
                    }
                } ?: ArrayList(),
                favRaceId = pinnedRaceId?.let {
                    ArrayList<String>().apply { add(it)
                    }
                } ?: ArrayList(),
                favRace = pinnedEpisodeId?.let {
                    ArrayList<String>().apply {
                        // The race id is stored with the race prefix, e.g. "e1" becomes
                        // "FORMULA_E_RACE:e1".
                        add("FORMULA_E_RACE:$it")
                    }
                } ?: ArrayList(),
            )
        } ?: UserMetadataEntity()


        // A null marketingConsent leaves both the consent flag and its timestamp as they were in
        // updatedFields. A non-null value sets the flag and stamps the current local time as
        // "dd/MM/yyyy HH:mm".
        if (marketingConsent != null) {
            val timeStamp =
                SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
            updatedFields = updatedFields.copy(
                consentMarketing = marketingConsent,
                consentMarketingTimestamp = timeStamp
            )
        }


        // Suspends until the callback started in saveUser resumes the continuation with the save
        // result.
        return suspendCoroutine { saveUser(updatedFields, it) }
    }


    /**
     * Overwrites only the three favourite-driver fields. favDriverId receives st_name exactly as
     * it is stored unprefixed in favDriverId, and as "FORMULA_E_DRIVER:<st_name>" in favDriver.
     */
    override suspend fun updateUserProfile(st_name: String?, st_tla: String?): Boolean {
        val updatedUser = userMetadata?.let { _user ->
            _user.copy(
                favDriver = st_name?.let { _driver ->
                    ArrayList<String>().apply { add("FORMULA_E_DRIVER:$_driver")
                    }
                } ?: ArrayList(),
                favDriverId = st_name?.let { _driver ->
                    ArrayList<String>().apply { add("$_driver")
                    }
                } ?: ArrayList(),
                favDriverTla = st_tla?.let { _driver ->
                    ArrayList<String>().apply { add("$_driver")
                    }
                } ?: ArrayList(),
            )
        } ?: UserMetadataEntity(
        )

        return suspendCoroutine { saveUser(updatedUser, it) }
    }


    /**
     * Replaces the favourite team with a single entry, or with empty lists when teamId or teamTla
     * is null. The prefixed and plain forms are kept side by side.
     */
    override suspend fun setFavouriteTeam(teamId: String?, teamTla: String?): Boolean {
        val updatedUser = userMetadata?.let { _user ->
            _user.copy(
                favTeam = teamId?.let { _team ->
                    ArrayList<String>().apply { add("FORMULA_E_TEAM:$_team")
                    }
                } ?: ArrayList(),
                favTeamId = teamId?.let { _team ->
                    ArrayList<String>().apply { add(_team)
                    }
                } ?: ArrayList(),
                favTeamTla = teamTla?.let { _team ->
                    ArrayList<String>().apply { add(_team)
                    }
                } ?: ArrayList(),
            )
        } ?: UserMetadataEntity()

        return suspendCoroutine { saveUser(updatedUser, it) }
    }


    /**
     * Unlike the other update methods, this one still applies settings when userMetadata is null,
     * by copying onto a default entity.
     */
    override suspend fun updateSettings(settings: ArrayList<Map<String, Any>>): Boolean {
        val updatedUser = (userMetadata ?: UserMetadataEntity()).copy(episodes = settings)
        return suspendCoroutine { saveUser(updatedUser, it) }
    }


    /**
     * Replaces all six follow lists at once. For example, driverIds ["d1","d2"] gives
     * followDrivers ["FORMULA_E_DRIVER:d1","FORMULA_E_DRIVER:d2"] and followDriverIds ["d1","d2"],
     * and a null list becomes empty.
     */
    override suspend fun updateFollowingData(
        driverIds: List<String>?,
        driverTlas: List<String>?,
        teamIds: List<String>?,
        teamTlas: List<String>?
    ): Boolean {
        val updatedUser = userMetadata?.let {
            it.copy(
                followDrivers = driverIds?.let { driverIds.map { "FORMULA_E_DRIVER:$it" }
                    .let { ArrayList<String>(it) } } ?: ArrayList(),
                followDriverIds = driverIds?.let { ArrayList<String>(it) } ?: ArrayList(),
                followDriverTlas = driverTlas?.let { ArrayList<String>(it) } ?: ArrayList(),
                followTeams = teamIds?.let { teamIds.map { "FORMULA_E_TEAM:$it" }
                    .let {  ArrayList<String>(it) } } ?: ArrayList(),
                followTeamIds = teamIds?.let { ArrayList<String>(it) } ?: ArrayList(),
                followTeamTlas = teamTlas?.let { ArrayList<String>(it) } ?: ArrayList(),
            )
        } ?: UserMetadataEntity()

        return suspendCoroutine { saveUser(updatedUser, it) }
    }


    /**
     * Returns the user id from the in-memory credentials, or null when none are loaded.
     */
    override fun getAccessToken(): String? = authResult?.user?.getId()



    /**
     * Resumes with the ID token, or with what renewIfExpired produces when that token is expired.
     * It returns null without touching the token when storage holds no valid credentials.
     */
    override suspend fun getStoredEmail(): String? {
        if (!isLoggedIn()) return null

        // In-memory credentials take priority, so the credentials manager is only queried when
        // authResult is null.
        val currentAuth = authResult
        if (currentAuth != null) {
            return suspendCoroutine { cont ->
                renewIfExpired(currentAuth.idToken, currentAuth.refreshToken, cont)
            }
        }

        // Fetch from storage if not held in memory
        return suspendCoroutine { cont ->
            storage.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
                // Caches the loaded credentials so later calls and saveUser can use them, then
                // validates the ID token.
                override fun onSuccess(result: Credentials) {
                    authResult = result
                    renewIfExpired(result.idToken, result.refreshToken, cont)
                }

                // Storage failures are rethrown to the suspended caller rather than mapped to
                // null.
                override fun onFailure(error: CredentialsManagerException) {
                    Timber.d(error)
                    cont.resumeWithException(error)
                }
            })
        }
    }

    /**
     * Returns the cached entity itself, with no network call.
     */
    override fun getUserData(): UserMetadataEntity? {
        return userMetadata
    }


    /**
     * Starts the hosted Auth0 login page. The screen-hint parameter chooses the login resource
     * value when enabled is true and the sign-up value otherwise.
     */
    override suspend fun setAnalyticsEnabled(context: Context, enabled: Boolean): Boolean {
        val loginParams = mapOf(
            context.getString(R.string.com_auth0_param_screen_hint) to (
                if (enabled) {context.getString(R.string.com_auth0_param_login) } else {context.getString(R.string.com_auth0_param_sign_up)}
                )
        )

        // The audience is the Management API of the configured domain, /api/v2/. Tokens issued for
        // it are the kind UsersAPIClient needs in order to update or read user metadata.
        return suspendCoroutine { cont ->
            WebAuthProvider
                .login(account)
                .withParameters(loginParams)
                .withScheme(context.getString(R.string.com_auth0_scheme))
                .withScope(context.getString(R.string.com_auth0_scope))
                .withAudience("https://" + config.getAuth0Domain() + "/api/v2/")
                .start(context, AuthLoginCallback(this, cont))
        }
    }



    /**
     * Removes one team from the three follow-team lists. apply edits the list read from
     * userMetadata and passes that same object into copy, and a null argument sets the matching
     * field to null instead of leaving it unchanged.
     */
    override suspend fun setPreferredLanguage(language: String?, languageCode: String?): Boolean {
        val updatedUser = userMetadata?.let {
            it.copy(
                followTeams = language?.let {
                    // For example, language "t1" removes "FORMULA_E_TEAM:t1" here and "t1" from
                    // followTeamIds below. If the value is not present, remove leaves the list
                    // unchanged.
                    userMetadata?.followTeams?.apply {
                        remove("FORMULA_E_TEAM:$language")
                    }
                },
                followTeamIds = language?.let {
                    userMetadata?.followTeamIds?.apply {
                        remove(language)
                    }
                },
                followTeamTlas = languageCode?.let {
                    userMetadata?.followTeamTlas?.apply {
                        remove(languageCode)
                    }
                },
            )
        } ?: UserMetadataEntity(

        )

        return suspendCoroutine { saveUser(updatedUser, it) }
    }

    /**
     * Returns true exactly when hasCompleteUser is false, meaning no cached metadata or a missing
     * first name, surname or birthdate.
     */
    override fun isEmailVerified(): Boolean {
        return !hasCompleteUser()
    }

    /**
     * Shared write path for the metadata updates. It sends _user.toMap() as the user's metadata,
     * using the current access token. An absent user id falls back to an empty string.
     */
    fun saveUser(_user: UserMetadataEntity, cont: Continuation<Boolean>) {

        // Precondition: authResult must be non-null, or !! throws before any request starts.
        val userManagementClient = UsersAPIClient(account, authResult!!.accessToken)
        userManagementClient.updateMetadata(authResult!!.user.getId() ?: "", _user.toMap())
            .start(
                UserMetadataUpdateRetryCallback(
                    this,
                    cont
                )
            )
    }



    /**
     * Removes a single followed driver, mirroring setPreferredLanguage for teams. It edits the
     * cached lists in place, and a null argument sets that field to null.
     */
    override suspend fun saveSession(driverId: String?, driverTla: String?): Boolean {
        val updatedUser = userMetadata?.let {
            it.copy(
                followDrivers = driverId?.let {
                    userMetadata?.followDrivers?.apply {
                        remove("FORMULA_E_DRIVER:$driverId")
                    }
                },
                followDriverIds = driverId?.let {
                    userMetadata?.followDriverIds?.apply {
                        remove(driverId)
                    }
                },
                followDriverTlas = driverTla?.let {
                    userMetadata?.followDriverTlas?.apply {
                        remove(driverTla)
                    }
                }
            )
        } ?: UserMetadataEntity()

        return suspendCoroutine { saveUser(updatedUser, it) }
    }

    /**
     * Returns the cached first name, or an empty string when there is no metadata or no first
     * name.
     */
    override fun getSessionId(): String {
        return userMetadata?.firstName ?: ""
    }

    /**
     * account is declared as Auth0, so the first branch matches for every instance and the result
     * is "auth0".
     */
    override fun getUserId(): String {
        return when (account) {
            is Auth0 -> "auth0"
            else -> "unknown"
        }
    }

    /**
     * Requests a password-reset email for the cached email on the
     * "Username-Password-Authentication" database connection. With no metadata, an empty email is
     * sent.
     */
    override suspend fun resetPassword(): Boolean {
        return suspendCoroutine { cont ->
            AuthenticationAPIClient(account)
                .resetPassword(userMetadata?.email ?: "", "Username-Password-Authentication")
                .start(ResetPasswordCallback(cont))
        }
    }

    /**
     * Replaces the three follow-team lists as updateFollowingData does, leaving the driver lists
     * untouched.
     */
    override suspend fun updateFavouriteTeams(
        teamIds: ArrayList<String>?,
        teamTlas: ArrayList<String>?
    ): Boolean {
        val updatedUser = userMetadata?.let {
            it.copy(
                followTeams = teamIds?.let { teamIds.map { "FORMULA_E_TEAM:$it" }
                    .let {  ArrayList<String>(it) } } ?: ArrayList(),
                followTeamIds = teamIds?.let { ArrayList<String>(it) } ?: ArrayList(),
                followTeamTlas = teamTlas?.let { ArrayList<String>(it) } ?: ArrayList(),
            )
        } ?: UserMetadataEntity()

        return suspendCoroutine { saveUser(updatedUser, it) }
    }

    /**
     * Appends one followed driver to the cached lists in place. Repeated calls with the same id
     * add duplicates, because ArrayList.add does not check for them.
     */
    override suspend fun saveUserToken(driverId: String?, driverTla: String?, ): Boolean {
        val definedTeam = userMetadata?.let {
            it.copy(
                followDrivers = driverId?.let {
                    userMetadata?.followDrivers?.apply {
                        add("FORMULA_E_DRIVER:$driverId")
                    }
                },
                followDriverIds = driverId?.let {
                    userMetadata?.followDriverIds?.apply {
                        add(driverId)
                    }
                },
                followDriverTlas = driverTla?.let {
                    userMetadata?.followDriverTlas?.apply {
                        add(driverTla)
                    }
                }
            )
        } ?: UserMetadataEntity()
        return suspendCoroutine { saveUser(definedTeam, it) }
    }

    /**
     * Performs a web logout. Stored credentials and both cached fields are cleared whether the
     * logout succeeds or fails.
     */
    override suspend fun deleteAccount(context: Context): Boolean {
        return suspendCoroutine { cont ->
            WebAuthProvider
                .logout(account)
                .withScheme(context.getString(R.string.com_auth0_scheme))
                .start(context, object : Callback<Void?, AuthenticationException> {
                    override fun onSuccess(result: Void?) {
                        storage.clearCredentials()
                        authResult = null
                        userMetadata = null
                        loggedInState.value = false
                        cont.resume(true)
                    }

                    // On failure, loggedInState is left unchanged and the caller receives false
                    // even though the local session has been cleared.
                    override fun onFailure(error: AuthenticationException) {
                        Timber.d(error)
                        storage.clearCredentials()
                        authResult = null
                        userMetadata = null
                        cont.resume(false)
                    }
                })
        }
    }
    /**
     * Appends one followed team to the cached lists in place, the team counterpart of
     * saveUserToken.
     */
    override suspend fun saveAccountNumber(
        teamId: String?,
        teamTla: String?,
    ): Boolean {
        val updatedUser = userMetadata?.let {
            it.copy(
                followTeams = teamId?.let {
                    userMetadata?.followTeams?.apply {
                        add("FORMULA_E_TEAM:$teamId")
                    }
                },
                followTeamIds = teamId?.let {
                    userMetadata?.followTeamIds?.apply {
                        add(teamId)
                    }
                },
                followTeamTlas = teamTla?.let {
                    userMetadata?.followTeamTlas?.apply {
                        add(teamTla)
                    }
                }
            )
        } ?: UserMetadataEntity()

        return suspendCoroutine { saveUser(updatedUser, it) }
    }

    /**
     * Replaces the three follow-driver lists wholesale, leaving the team lists untouched.
     */
    override suspend fun updateFavouriteDrivers(
        driverIds: ArrayList<String>?,
        driverTlas: ArrayList<String>?
    ): Boolean {
        val updatedUser = userMetadata?.let {
            it.copy(
                followDrivers = driverIds?.let { driverIds.map { "FORMULA_E_DRIVER:$it" }.let {  ArrayList<String>(it) } } ?: ArrayList(),
                followDriverIds = driverIds?.let {  ArrayList<String>(it) } ?: ArrayList(),
                followDriverTlas = driverTlas?.let {  ArrayList<String>(it) } ?: ArrayList(),
            )
        } ?: UserMetadataEntity()

        return suspendCoroutine { saveUser(updatedUser, it) }
    }

    /**
     * Writes the required profile fields. language is always forced to "en".
     */
    @SuppressLint("SimpleDateFormat")
    override suspend fun updateRequiredUserMetadata(
        first_name: String,
        last_name: String,
        dob: String,
        terms_and_conditions_accepted: Boolean,
        notifications_accepted: Boolean,
        userCountry: String
    ): Boolean {

        // This default is always overwritten by one of the two branches below. The branches differ
        // only in whether they start from cached metadata or a fresh entity.
        var updatedFields = UserMetadataEntity()

        // The timestamp is set only when notifications are accepted. Declining writes null,
        // clearing any previous consent timestamp.
        val timeStamp: String? = if(notifications_accepted) {
            SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
        } else {
            null
        }

        userMetadata?.let {
            updatedFields = it.copy(
                language = "en",
                firstName = first_name,
                surname = last_name,
                birthdate = dob,
                consentToC = terms_and_conditions_accepted,
                consentMarketing = notifications_accepted,
                consentMarketingTimestamp = timeStamp,
                countryCode = userCountry,
            )
        } ?: run {
            updatedFields = UserMetadataEntity().copy(
                language = "en",
                firstName = first_name,
                surname = last_name,
                birthdate = dob,
                consentToC = terms_and_conditions_accepted,
                consentMarketing = notifications_accepted,
                consentMarketingTimestamp = timeStamp,
                countryCode = userCountry,
            )
        }


        // Same request as saveUser, but the result is handled by UserMetadataUpdateCallback rather
        // than the retry variant, and authResult must likewise be non-null.
        return suspendCoroutine { cont ->
            val userMetadataFetchCallback =
                UserMetadataUpdateCallback(this, cont)
            UsersAPIClient(
                account, authResult!!.accessToken
            )
                .updateMetadata(authResult!!.user.getId() ?: "", updatedFields.toMap())
                .start(userMetadataFetchCallback)
        }
    }

    /**
     * Returns false when a complete user is cached. Otherwise, when something is cached but the
     * profile is incomplete, it logs out through deleteAccount and returns that result.
     */
    override suspend fun invalidateUser(context: Context): Boolean {
        if (this.authResult != null || this.userMetadata != null) {
            return if (hasCompleteUser()) false else deleteAccount(context)
        }

        // With nothing cached, it tries to load stored credentials through LoginCallback, but only
        // when storage reports them valid.
        val credentialsFound = suspendCoroutine<Boolean> { cont ->
            if (isLoggedIn()) {
                storage.getCredentials(LoginCallback(this, cont))
            } else {
                cont.resume(false)
            }
        }

        if (!credentialsFound) {
            return false
        }

        // Calls itself again so that the in-memory branch above decides. The outcome depends on
        // what LoginCallback left in authResult and userMetadata.
        return invalidateUser(context)
    }

    /**
     * Resumes [cont] with [token] while it is still valid, otherwise renews it with the refresh token
     * (or resumes with null when no refresh token is available).
     */
    fun renewIfExpired(token: String, refreshToken: String?, cont: Continuation<String?>) {
        val decoded = JWT(token)
        // Truncates now to whole seconds, matching JWT claims, which have second precision. For
        // example, with exp at …:00 and now at …:00.700, now becomes …:00, which is not after exp,
        // so the token is still valid.
        val currentTime = (floor(Date().time / 1000.0) * 1000).toLong()
        // Leeway is zero, so both boundary dates below equal the truncated current time.
        val leewayInMillis = 0 * 1000L
        val expired = Date(currentTime + leewayInMillis)
        val notBefore = Date(currentTime - leewayInMillis)
        // Valid when there is no exp claim or now is not after exp. A token is therefore accepted
        // up to and including its exact expiry second.
        val notExpired = decoded.expiresAt == null || !notBefore.after(decoded.expiresAt)
        // Valid when there is no nbf claim or now is not before nbf.
        val notBeforeValid = decoded.notBefore == null || !expired.before(decoded.notBefore)
        val isValid = notExpired && notBeforeValid
        Timber.d("Renewing is needed = ${!isValid} with refreshToken present = ${refreshToken != null}")
        if (!isValid) {
            // The renewal result is resolved by RenewAuthCallback with the same continuation, so
            // this method returns without resuming.
            if (refreshToken != null) {
                AuthenticationAPIClient(account)
                    .renewAuth(refreshToken)
                    .start(RenewAuthCallback(refreshToken, this, cont))
                return
            }
            Timber.e("Renewing wasn't possible because refreshToken is null")
            cont.resume(null)
            return
        }
        cont.resume(token)
    }

    /**
     * True only when metadata is cached and first name, surname and birthdate are all non-null.
     * Empty strings still count as present.
     */
    fun hasCompleteUser(): Boolean {
        return userMetadata?.let {
            it.firstName != null && it.surname != null && it.birthdate != null
        } ?: false
    }

    companion object {
        @JvmStatic
        fun fetchUserInfo(
            repository: AuthRepositoryImpl,
            credentials: Credentials,
            cont: Continuation<Boolean>
        ) {
            // Reads the user's profile with the given credentials rather than authResult, so it
            // works before authResult is set. UserMetadataFetchCallback resumes cont.
            val userManagementClient = UsersAPIClient(
                repository.account,
                credentials.accessToken
            )
            userManagementClient.getProfile(
                credentials.user.getId() ?: ""
            )
                .start(
                    UserMetadataFetchCallback(
                        repository,
                        cont
                    )
                )
        }
    }
}
