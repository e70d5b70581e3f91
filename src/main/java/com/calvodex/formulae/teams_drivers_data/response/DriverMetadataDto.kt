/*
 * Carries a driver's social media links, read from the JSON keys twitter, facebook and instagram.
 */
package com.calvodex.formulae.teams_drivers_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DriverMetadataDto(
    @SerialName("twitter")
    val twitterUrl: String? = null,
    @SerialName("facebook")
    val facebookUrl: String? = null,
    @SerialName("instagram")
    val instagramUrl: String? = null
)
