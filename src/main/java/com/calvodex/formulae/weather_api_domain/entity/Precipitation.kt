/*
 * Rain or snow, each carrying the Period that its volume covers.
 */
package com.calvodex.formulae.weather_api_domain.entity

sealed class Precipitation {
    abstract val period: Period
    data class Rain(override val period: Period) : Precipitation()
    data class Snow(override val period: Period) : Precipitation()
}
