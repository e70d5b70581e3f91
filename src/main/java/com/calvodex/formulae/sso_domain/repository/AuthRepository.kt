package com.calvodex.formulae.sso_domain.repository

import android.content.Context
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity

/**
 * Contract for the signed-in user's session, tokens and stored profile metadata, used by the use
 * cases in this package. The member names are those of AuthRepositoryImpl; the comments say what
 * each one does.
 */
interface AuthRepository {
    //    Check if user logged in
    fun isLoggedIn(): Boolean

    //    Favourite driver/team/race and marketing consent
    suspend fun updateUserPreferences(
        favouriteDriverId: String?,
        favouriteDriverTla: String?,
        favouriteTeamId: String?,
        favouriteTeamTla: String?,
        pinnedEpisodeId: String?,
        pinnedRaceId: String?,
        marketingConsent: Boolean?
    ): Boolean

    //    Set favourite driver
    suspend fun updateUserProfile(st_name: String?, st_tla: String?): Boolean

    //    Set favourite team
    suspend fun setFavouriteTeam(teamId: String?, teamTla: String?): Boolean

    /**
     * Map keys must match those read back in GetUserDataUseCase: episodeID, playlistID,
     * runningTime, totalTime, currentlyViewing.
     */
    suspend fun updateSettings(settings: ArrayList<Map<String, Any>>): Boolean

    suspend fun updateFollowingData(
        driverIds: List<String>?,
        driverTlas: List<String>?,
        teamIds: List<String>?,
        teamTlas: List<String>?
    ): Boolean

    /**
     * Nullable, so callers must handle a missing user (SSO user id).
     */
    fun getAccessToken(): String?

    //    ID token, renewed when expired
    suspend fun getStoredEmail(): String?

    //    Get use data
    fun getUserData(): UserMetadataEntity?

    //    Sign in (true) or sign up (false) through the login page
    suspend fun setAnalyticsEnabled(context: Context, enabled: Boolean): Boolean

    //    Remove one followed team
    suspend fun setPreferredLanguage(language: String?, languageCode: String?): Boolean

    //    True when the profile still has to be completed
    fun isEmailVerified(): Boolean

    //    Remove one followed driver
    suspend fun saveSession(driverId: String?, driverTla: String?): Boolean

    //    User first name
    fun getSessionId(): String

    //    SSO provider name
    fun getUserId(): String

    //    Change login password (sends the reset mail)
    suspend fun resetPassword(): Boolean

    suspend fun updateFavouriteTeams(teamIds: ArrayList<String>?, teamTlas: ArrayList<String>?): Boolean

    //    Add one followed driver
    suspend fun saveUserToken(driverId: String?, driverTla: String?): Boolean

    //    SignOut user
    suspend fun deleteAccount(context: Context): Boolean

    //    Add one followed team
    suspend fun saveAccountNumber(teamId: String?, teamTla: String?): Boolean

    suspend fun updateFavouriteDrivers(driverIds: ArrayList<String>?, driverTlas: ArrayList<String>?): Boolean

    suspend fun updateRequiredUserMetadata(
        first_name: String,
        last_name: String,
        dob: String,
        terms_and_conditions_accepted: Boolean,
        notifications_accepted: Boolean,
        userCountry: String
    ): Boolean

    //    Sign out when the profile is incomplete
    suspend fun invalidateUser(context: Context): Boolean
}
