/*
 * Aggregated current weather; precipitation is nullable, so weather without rain or snow fits.
 */
package com.calvodex.formulae.weather_api_domain.entity

data class WeatherEntity(
    val mainConditions: ConditionEntity,
    val stats: WeatherStatsEntity,
    val wind: WindEntity,
    val precipitation: Precipitation?,
)
