package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rain or snow volume in mm over the last hour or three hours.
 */
@Serializable
data class PrecipitationDto(
    @SerialName("1h")
    @JvmField val oneHour: Float? = null,
    @SerialName("3h")
    @JvmField val threeHour: Float? = null,
)
