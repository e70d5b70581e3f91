package com.calvodex.formulae.teams_drivers_data.response

/**
 * A driver's details (GET /drivers/{id}) with the driver's stats (GET /drivers/{id}/stats).
 */
data class DriverDetailsDto(
    val driver: DetailedDriverDto,
    val statistics: DriverStatsDto,
)
