package com.calvodex.formulae.sports_domain.entity

/**
 * Represents a session's UTC offset in the domain layer.
 */
data class SessionUTCOffset(
    val raw: String,
    val numeric: UtcOffset,
    val formatted: String
)
