/*
 * Holds one session as decoded by kotlinx.serialization; every property has a default, so absent
 * JSON keys become null or false.
 */
package com.calvodex.formulae.sports_data.response

import kotlinx.serialization.Serializable

@Serializable
data class SessionDto (
    @JvmField val id: String? = null,
    @JvmField val sessionName: String? = null,
    @JvmField val sessionDate: String? = null,
    @JvmField val startTime: String? = null,
    @JvmField val finishTime: String? = null,
    @JvmField val offsetGMT: String? = null,
    @JvmField val hasResults: Boolean = false,
    @JvmField val startingGridAvailable: Boolean = false,
)
