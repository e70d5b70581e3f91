package com.calvodex.formulae.sports_domain.entity

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Represents a session's time bundle in the domain layer.
 */
data class SessionTimeBundleEntity(
    val date: LocalDate,
    val startTime: LocalDateTime,
    val finishTime: LocalDateTime,
    val formattedDateTime: FormattedDateTimeEntity
)
