/*
 * Display-ready weather condition with a title, a longer description and an icon URL.
 */
package com.calvodex.formulae.weather_api_domain.entity

data class ConditionEntity(
    val title: String,
    val description: String,
    val iconUrl: String,
)
