/*
 * Pairs a race's sessions with the list of drivers in one immutable value.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.RaceSession

data class RaceSessionsData(
    val raceSessions: List<RaceSession>,
    val driversList: List<Driver>
)
