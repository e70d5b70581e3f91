/*
 * Pairs a driver's detailed profile with its DriverStats in one value.
 */
package com.calvodex.formulae.teams_drivers_domain.entity

data class DetailedDriverWithStatsEntity(
    val driverData: DetailedDriverEntity,
    val stats: DriverStats,
)
