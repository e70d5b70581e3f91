package com.calvodex.formulae.weather_api_data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One weather condition: its short title, description and icon code.
 */
@Serializable
data class WeatherConditionDto(
    @SerialName("main")
    @JvmField val title: String? = null,
    @JvmField val description: String? = null,
    @JvmField val icon: String? = null,
)
