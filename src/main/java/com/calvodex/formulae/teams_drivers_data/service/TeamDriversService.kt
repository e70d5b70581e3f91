/*
 * Fetches driver and team data from the formula API over HTTP with Ktor, implementing
 * DriversApiService. Each public method either forwards to an internal request helper or runs one
 * GET itself, and the response body is decoded into the declared DTO type. Every request takes its
 * client from httpClientProvider.selectClient(true) and builds its URL from
 * serviceUrls.formulaApiUrl() plus a path containing the raw driver or team id. A request error or
 * decoding failure is not caught here, so it reaches the caller.
 */
package com.calvodex.formulae.teams_drivers_data.service

import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.teams_drivers_data.response.DetailedDriverDto
import com.calvodex.formulae.teams_drivers_data.response.DetailedTeamDto
import com.calvodex.formulae.teams_drivers_data.response.DriverDashboardDto
import com.calvodex.formulae.teams_drivers_data.response.DriverDetailsDto
import com.calvodex.formulae.teams_drivers_data.response.DriverListDto
import com.calvodex.formulae.teams_drivers_data.response.DriverStatsDto
import com.calvodex.formulae.teams_drivers_data.response.TeamDashboardDto
import com.calvodex.formulae.teams_drivers_data.response.TeamListDto
import com.calvodex.formulae.teams_drivers_data.response.TeamStatsDto

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

/**
 * The only state is the two injected collaborators, so each call rebuilds its URL and asks the
 * provider for a client again.
 */
class TeamDriversService(
    private val serviceUrls: ServiceUrls,
    private val httpClientProvider: HttpClientProvider,
) : DriversApiService {

    override suspend fun getDriverList(page: Int, size: Int, championshipId: String?) =
        getDriversList(page, size, championshipId)

    /**
     * Runs two requests one after the other, detail first and then stats, because Kotlin evaluates
     * arguments left to right. If either fails, no DriverDetailsDto is built. seasonId is sent as
     * the championshipId query parameter.
     */
    override suspend fun getDriverDetails(driverId: String, seasonId: String?) =
        DriverDetailsDto(getDriverDetail(driverId, seasonId), getDriverStats(driverId))

    /**
     * The interface takes championshipId first, but the helper takes it last, so the arguments are
     * reordered here.
     */
    override suspend fun getTeamList(championshipId: String?, page: Int, size: Int) =
        getTeamsList(page, size, championshipId)

    override suspend fun getTeamDetails(teamId: String, championshipId: String?) =
        getTeamDetail(teamId, championshipId)

    override suspend fun getDriverDashboard(
        driverId: String,
        championshipId: String,
    ): DriverDashboardDto {
        // championshipId is non-null here and is always sent, along with a fixed lastNRaces of 4.
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/drivers/$driverId/dashboard")
            parameter("championshipId", championshipId)
            parameter("lastNRaces", 4)
        }.body()
    }

    internal suspend fun getDriverDetail(
        driverId: String,
        championshipId: String?,
    ): DetailedDriverDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/drivers/$driverId")
            // A null, empty or whitespace-only id leaves the parameter off entirely rather than
            // sending an empty value.
            if (!championshipId.isNullOrBlank()) {
                parameter("championshipId", championshipId)
            }
        }.body()
    }

    override suspend fun getDriverStats(
        driverId: String,
    ): DriverStatsDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/drivers/$driverId/stats")
        }.body()
    }

    /**
     * page and size are passed through unchecked, so zero or negative values reach the server as
     * given.
     */
    internal suspend fun getDriversList(
        page: Int,
        size: Int,
        championshipId: String?,
    ): DriverListDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/drivers")
            parameter("page", page)
            parameter("size", size)
            if (!championshipId.isNullOrBlank()) {
                parameter("championshipId", championshipId)
            }
        }.body()
    }

    /**
     * Mirrors getDriverDashboard, but with a lastNRaces of 3 instead of 4.
     */
    override suspend fun getTeamDashboard(
        teamId: String,
        championshipId: String,
    ): TeamDashboardDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/teams/$teamId/dashboard")
            parameter("championshipId", championshipId)
            parameter("lastNRaces", 3)
        }.body()
    }

    internal suspend fun getTeamDetail(
        teamId: String,
        championshipId: String?,
    ): DetailedTeamDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/teams/$teamId")
            if (!championshipId.isNullOrBlank()) {
                parameter("championshipId", championshipId)
            }
        }.body()
    }

    /**
     * Takes no championship filter, so the URL is the only input.
     */
    override suspend fun getTeamStats(
        teamId: String,
    ): TeamStatsDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/teams/$teamId/stats")
        }.body()
    }

    /**
     * Same paging and optional-filter rules as getDriversList, applied to the /teams path.
     */
    internal suspend fun getTeamsList(
        page: Int,
        size: Int,
        championshipId: String?,
    ): TeamListDto {
        return httpClientProvider.selectClient(true).get {
            url("${serviceUrls.formulaApiUrl()}/teams")
            parameter("page", page)
            parameter("size", size)
            if (!championshipId.isNullOrBlank()) {
                parameter("championshipId", championshipId)
            }
        }.body()
    }

    companion object
}
