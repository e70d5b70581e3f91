/*
 * Immutable value describing one schedule entry: its title, url, category, session and
 * SessionStatus action type.
 */
package com.calvodex.formulae.live_hub.entity

import com.calvodex.formulae.sports_domain.entity.SessionStatus

internal data class ScheduleItemEntity(
    val title: String,
    val url: String,
    val category: String,
    val actionType: SessionStatus,
    val session: String
)
