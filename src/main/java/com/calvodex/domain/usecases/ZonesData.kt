/*
 * Holds a list of zones with optional opening and closing times; either time may be null.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Zone
import org.threeten.bp.LocalDateTime

data class ZonesData(
    val zonesList: List<Zone>,
    val openingTime: LocalDateTime?,
    val closingTime: LocalDateTime?
)
