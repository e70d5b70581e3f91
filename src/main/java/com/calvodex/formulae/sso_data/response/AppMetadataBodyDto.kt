/*
 * Serializable app metadata body holding a profile-complete flag and the registration platform,
 * with snake_case JSON keys.
 */
package com.calvodex.formulae.sso_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppMetadataBodyDto(
    @SerialName("profile_complete")
    val isProfileComplete: Boolean,
    @SerialName("registered_platform")
    val registeredPlatform: String
) {
    /**
     * Fixes registeredPlatform to "app-android", so callers supply only the flag.
     */
    constructor(isProfileComplete: Boolean) : this(isProfileComplete, "app-android")
}
