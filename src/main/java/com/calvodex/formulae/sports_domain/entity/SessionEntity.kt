package com.calvodex.formulae.sports_domain.entity

/**
 * Represents a session entity in the domain layer.
 */
data class SessionEntity(
    val id: String,
    val name: String,
    val localDateTimeBundle: SessionTimeBundleEntity,
    val trackDateTimeBundle: SessionTimeBundleEntity,
    val localUtcOffset: SessionUTCOffset,
    val trackUtcOffset: SessionUTCOffset,
    val isLive: Boolean,
    val scheduleActions: List<ScheduleActionEntity>,
    val hasResults: Boolean,
    val startingGridAvailable: Boolean
)
