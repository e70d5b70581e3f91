/*
 * Carries a race title and the current session, null when absent.
 */
package com.calvodex.formulae.live_hub_domain.entity

import com.calvodex.formulae.sports_domain.entity.SessionEntity

data class LiveBlogGlobalBarEntity(
    val currentSession : SessionEntity?,
    val raceTitle: String,
)
