/*
 * Bundles date and time values already formatted as display strings.
 */
package com.calvodex.formulae.sports_domain.entity

data class FormattedDateTimeEntity(
    val dateFormatted: String,
    val startTimeFormatted: String,
    val endTimeFormatted: String,
    val fullTimeFormatted: String
)
