package com.calvodex.formulae.sports_domain.entity

/**
 * Represents a schedule action in the domain layer.
 */
data class ScheduleActionEntity(
    val sessionName: String,
    val actionType: SessionStatus,
    val url: String,
    val title: String,
    val category: String
)
