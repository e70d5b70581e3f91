package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys decode to null or false.
 */
@Serializable
data class SessionDto (
    val id: String? = null,
    val sessionName: String? = null,
    val sessionDate: String? = null,
    val startTime: String? = null,
    val finishTime: String? = null,
    val offsetGMT: String? = null,
    val hasResults: Boolean = false,
    val startingGridAvailable: Boolean = false,
)
