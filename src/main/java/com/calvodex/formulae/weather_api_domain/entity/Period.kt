/*
 * Rain or snow volume over a one-hour or three-hour window, stored with its preformatted display
 * text.
 */
package com.calvodex.formulae.weather_api_domain.entity

sealed class Period {
    abstract val formattedVolume: String

    data class OneHour(val volume: Float, override val formattedVolume: String) : Period()
    data class ThreeHour(val volume: Float, override val formattedVolume: String) : Period()
}
