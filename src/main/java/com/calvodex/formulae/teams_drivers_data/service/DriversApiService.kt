/*
 * Declares the suspend calls for driver and team data, each returning a response DTO. The calls
 * mirror each other for drivers and teams: a paged list, details, stats and a dashboard.
 */
package com.calvodex.formulae.teams_drivers_data.service

import com.calvodex.formulae.teams_drivers_data.response.DetailedTeamDto
import com.calvodex.formulae.teams_drivers_data.response.DriverDashboardDto
import com.calvodex.formulae.teams_drivers_data.response.DriverDetailsDto
import com.calvodex.formulae.teams_drivers_data.response.DriverListDto
import com.calvodex.formulae.teams_drivers_data.response.DriverStatsDto
import com.calvodex.formulae.teams_drivers_data.response.TeamDashboardDto
import com.calvodex.formulae.teams_drivers_data.response.TeamListDto
import com.calvodex.formulae.teams_drivers_data.response.TeamStatsDto

/**
 * The teams and drivers calls as the repositories make them; TeamDriversService does the requests.
 */
interface DriversApiService {
    /**
     * Page comes before size here, while getTeamList puts the championship id first; named
     * arguments avoid swapped values.
     */
    suspend fun getDriverList(page: Int, size: Int, championshipId: String?): DriverListDto

    /** The driver's details for the season together with the driver's career stats. */
    suspend fun getDriverDetails(driverId: String, seasonId: String?): DriverDetailsDto

    /**
     * Stats are looked up by driver id alone, with no season or championship.
     */
    suspend fun getDriverStats(driverId: String): DriverStatsDto

    /**
     * Unlike the list and details calls, the dashboard requires a non-null championship id.
     */
    suspend fun getDriverDashboard(driverId: String, championshipId: String): DriverDashboardDto

    suspend fun getTeamList(championshipId: String?, page: Int, size: Int): TeamListDto

    suspend fun getTeamDetails(teamId: String, championshipId: String?): DetailedTeamDto

    suspend fun getTeamStats(teamId: String): TeamStatsDto

    suspend fun getTeamDashboard(teamId: String, championshipId: String): TeamDashboardDto
}
