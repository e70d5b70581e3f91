package com.calvodex.formulae.sports_domain.entity

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Represents a session's time bundle in the domain layer.
 */
data class SessionTimeBundleEntity(
    val date: LocalDate,
    val startTime: LocalTime,
    val finishTime: LocalTime,
    val formattedDateTime: FormattedDateTimeEntity
)
