package com.calvodex.formulae.sso_domain.repository

import android.content.Context
import com.calvodex.formulae.sso_domain.entity.UserMetadataEntity

/**
 * Contract for the signed-in user's session, tokens and stored profile metadata, used by the use
 * cases in this package.
 */
interface AuthRepository {
    //    SignOut user
    suspend fun signOut()

    //    Check if user logged in
    fun isLoggedIn(): Boolean

    //    Get use data
    fun getUserData(): UserMetadataEntity?

    //    Change login password
    suspend fun changePassword(oldPassword: String?, newPassword: String?)

    /**
     * Both names are nullable, so callers may update one name without the other.
     */
    suspend fun updateUserProfile(firstName: String?, surname: String?)

    suspend fun updateRequiredUserMetadata(
        firstName: String,
        lastName: String,
        birthdate: String,
        consentToC: Boolean,
        consentMarketing: Boolean,
        countryCode: String
    )

    suspend fun updateUserPreferences(
        preferredLanguage: String?,
        preferredRegion: String?,
        favouriteDriverId: String?,
        favouriteTeamId: String?,
        favouriteRaceId: String?,
        consentTcDate: String?,
        marketingOptIn: Boolean?
    )

    /**
     * Nullable, unlike getSessionId and getUserId, so callers must handle a missing access token.
     */
    fun getAccessToken(): String?
    fun getSessionId(): String

    fun isEmailVerified(): Boolean
    fun getUserId(): String

    suspend fun clearSessionData(context: Context): Boolean

    suspend fun saveUserToken(deviceToken: String?, deviceType: String?)

    suspend fun saveRefreshToken(refreshToken: String?, sessionId: String?)

    suspend fun saveAccountNumber(accountNumber: String?, source: String?)

    suspend fun getStoredEmail(): String?
    suspend fun deleteAccount(context: Context): Boolean
    suspend fun updateFavouriteDrivers(favouriteDriverIds: ArrayList<String?>?, favouriteDriverTlas: ArrayList<String?>?)
    suspend fun updateFavouriteTeams(favouriteTeamIds: ArrayList<String?>?, favouriteTeamTlas: ArrayList<String?>?)
    suspend fun updateFollowingData(
        followingDriverIds: List<String?>?,
        followingDriverTLAs: List<String?>?,
        followingTeamIds: List<String?>?,
        followingTeamNames: List<String?>?
    )

    /**
     * Map keys must match those read back in GetUserDataUseCase: episodeID, playlistID,
     * runningTime, totalTime, currentlyViewing.
     */
    suspend fun saveFavouriteMetadata(favourites: ArrayList<Map<String, Any>>): Boolean
    suspend fun setAnalyticsEnabled(context: Context, enabled: Boolean)
    suspend fun setPreferredLanguage(appLang: String?, appId: String?)
}
