/*
 * Wraps GET calls to the API at endpoints.formulaApiUrl(). Each method asks HttpClientProvider for
 * a client with selectClient(true), appends a fixed path to the base URL, adds optional query
 * parameters named in SportsQuery, and lets Ktor decode the response body into the declared type.
 * No state is kept between calls: the client and base URL are fetched again on every call, so the
 * methods can be called in any order.
 */
package com.calvodex.formulae.sports_data.service

import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.sports_data.response.ChampionshipDto
import com.calvodex.formulae.sports_data.response.DriverStandingsDto
import com.calvodex.formulae.sports_data.response.RaceListResponse
import com.calvodex.formulae.sports_data.response.RaceResponse
import com.calvodex.formulae.sports_data.response.SessionResponse
import com.calvodex.formulae.sports_data.response.StandingsRaceDto
import com.calvodex.formulae.sports_data.response.StandingsRacesDto
import com.calvodex.formulae.sports_data.response.TeamStandingsDto

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

class SportsDataService(
    private val endpoints: ServiceUrls,
    private val httpClientProvider: HttpClientProvider
) {
    /**
     * When feTestsonly is true the request carries seriesType=FE_TESTS. When it is false, no
     * seriesType parameter is sent at all.
     */
    internal suspend fun getLatestCurrentChampionship(feTestsonly: Boolean): ChampionshipDto {
        val client = httpClientProvider.selectClient(true)
        val url = endpoints.formulaApiUrl() + "/championships/latest"
        val response = client.get(url) {
            if (feTestsonly) {
                parameter(SportsQuery.SERIES_TYPE, "FE_TESTS")
            }
        }
        return response.body()
    }

    internal suspend fun getChampionship(championshipId: String): ChampionshipDto {
        val client = httpClientProvider.selectClient(true)
        // championshipId is used directly as a path segment; for example, id 42 gives the base URL
        // followed by /championships/42.
        val url = endpoints.formulaApiUrl() + "/championships/$championshipId"
        val response = client.get(url)
        return response.body()
    }

    internal suspend fun getNextRace(): RaceResponse {
        val client = httpClientProvider.selectClient(true)
        val url = endpoints.formulaApiUrl() + "/races/nextRace"
        val response: HttpResponse = client.get(url)
        return response.body()
    }

    suspend fun getStandingsRaces(championshipId: String): List<StandingsRaceDto> {
        val client = httpClientProvider.selectClient(true)
        val url = ("${endpoints.formulaApiUrl()}/races")
        val response = client.get(url) {
            parameter(SportsQuery.CHAMPIONSHIP_ID, championshipId)
        }
        // The list is unwrapped from the StandingsRacesDto wrapper. A null racesList becomes an
        // empty list, so this method never returns null.
        return response.body<StandingsRacesDto>().racesList.orEmpty()
    }

    suspend fun getDriversStandings(championshipId: String): List<DriverStandingsDto> {
        val client = httpClientProvider.selectClient(true)
        val url = ("${endpoints.formulaApiUrl()}/standings/drivers")
        val response = client.get(url) {
            parameter(SportsQuery.CHAMPIONSHIP_ID, championshipId)
        }
        // Unlike getStandingsRaces, the body is decoded straight into a list, so the response
        // itself must decode as a list of DriverStandingsDto.
        return response.body()
    }

    suspend fun getTeamsStandings(championshipId: String): List<TeamStandingsDto> {
        val client = httpClientProvider.selectClient(true)
        val url = ("${endpoints.formulaApiUrl()}/standings/teams")
        val response = client.get(url) {
            parameter(SportsQuery.CHAMPIONSHIP_ID, championshipId)
        }
        return response.body()
    }

    suspend fun getSessions(raceId: String, groupQualifyings: Boolean): SessionResponse {
        val client = httpClientProvider.selectClient(true)
        val url = "${endpoints.formulaApiUrl()}/races/$raceId/sessions"
        val response: HttpResponse = client.get(url) {
            // groupQualifyings is always sent, as the text of the Boolean, for example
            // groupQualifyings=false.
            parameter(SportsQuery.GROUP_QUALIFYING, groupQualifyings)
        }
        return response.body<SessionResponse>()
    }

    internal suspend fun getRaceApi(championshipId: String?): RaceListResponse {
        val client = httpClientProvider.selectClient(true)
        val url: String = endpoints.formulaApiUrl() + "/races"
        val response: HttpResponse = client.get(url) {
            // A null championshipId sends no filter, so the request is plain /races. Otherwise the
            // same championshipId query as getStandingsRaces is added.
            championshipId?.let {
                parameter(SportsQuery.CHAMPIONSHIP_ID, championshipId)
            }
        }
        return response.body<RaceListResponse>()
    }

    internal suspend fun getRaceDetails(raceId: String): RaceResponse {
        val client = httpClientProvider.selectClient(true)
        // This uses the same /races/{segment} path shape as getNextRace and decodes into the same
        // RaceResponse type.
        val url = endpoints.formulaApiUrl() + "/races/$raceId"
        val response = client.get(url)
        return response.body()
    }

    companion object {
        /**
         * These are the query parameter names shared by the request builders. Changing a value
         * changes the name sent for every method that uses it.
         */
        object SportsQuery {
            const val CHAMPIONSHIP_ID = "championshipId"
            const val GROUP_QUALIFYING = "groupQualifyings"
            const val SERIES_TYPE = "seriesType"
        }
    }
}
