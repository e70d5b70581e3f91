package com.calvodex.formulae.teams_drivers_data.repository

import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_domain.repository.BooleanSuspendSource
import com.calvodex.formulae.teams_drivers_data.mapper.DetailedTeamMapper
import com.calvodex.formulae.teams_drivers_data.mapper.TeamListMapper
import com.calvodex.formulae.teams_drivers_data.mapper.TeamMapperBundle
import com.calvodex.formulae.teams_drivers_data.mapper.TeamStatsMapper
import com.calvodex.formulae.teams_drivers_data.response.DetailedTeamDto
import com.calvodex.formulae.teams_drivers_data.service.DriversApiService
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamWithStatsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDashboardEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamDriversStandingEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamStats
import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * TeamsRepositoryImpl - Repository implementation for team-related data operations.
 *
 * Handles fetching and mapping team data including details, standings, statistics,
 * and integration with championship and CMS repositories.
 *
 * @property teamsService DriversApiService - service for team data.
 * @property championshipRepository BooleanSuspendSource - championship data access.
 * @property bioRepository RelatedRepository - CMS content access.
 * @property teamMapper TeamListMapper - team list mapping.
 * @property teamDetailsMapper DetailedTeamMapper - team details mapping.
 * @property teamStatsMapper TeamStatsMapper - team statistics mapping.
 * @property teamDashboardMapper TeamMapperBundle - team dashboard mapping.
 */
internal class TeamsRepositoryImpl(
    private val teamsService: DriversApiService,
    private val championshipRepository: BooleanSuspendSource,
    private val bioRepository: RelatedRepository,
    private val teamMapper: TeamListMapper,
    private val teamDetailsMapper: DetailedTeamMapper,
    private val teamStatsMapper: TeamStatsMapper,
    private val teamDashboardMapper: TeamMapperBundle,
) : TeamRepository {

    /**
     * Fetches complete team details including statistics.
     *
     * Retrieves team information from the API and combines it with
     * team statistics to create a comprehensive team entity.
     *
     * @param teamId String identifying the team.
     * @param teamYear String identifying the championship season.
     * @return Result - Success with DetailedTeamWithStatsEntity or Error on failure.
     */
    override suspend fun getTeamDetailsWithStats(
        teamId: String,
        teamYear: String
    ): Result<DetailedTeamWithStatsEntity> = safeCall {

        // If either fetch throws, safeCall turns it into the Result. Stats are fetched only after
        // the details call returns, and they are keyed by the original teamId, not by the related
        // team's id.
        val details = fetchTeamWithChampionship(teamId, teamYear)

        // 2. Get stats
        val stats = getTeamStats(teamId)

        // 3. Combine
        DetailedTeamWithStatsEntity(
            teamDetailsMapper.toDomain(
                null,
                details
            ),
            stats
        )
    }

    /**
     * Fetches team standings and dashboard data for a championship.
     *
     * Retrieves team standing information including position, wins, podiums,
     * and driver performance data for the specified season.
     *
     * @param teamId String identifying the team.
     * @param championshipId String identifying the championship season.
     * @return Result - Success with TeamDashboardEntity containing standing data or Error on failure.
     */
    override suspend fun getTeamDashboard(
        teamId: String,
        championshipId: String
    ): Result<TeamDashboardEntity> = safeCall {
        val dto = teamsService.getTeamDashboard(teamId, championshipId)
        // dto is handled as nullable. Kotlin's toString() on a null value gives the text "null",
        // so teamId, wins, podiums and points become "null" rather than empty when missing. Only
        // teamName and teamStanding fall back to "" and 0.
        TeamDashboardEntity(
            id = dto?.id.toString(),
            teamName = dto?.teamName ?: "",
            teamStanding = dto?.teamStanding ?: 0,
            teamWins = dto?.teamWINS.toString(),
            teamPodiums = dto?.teamPodiums.toString(),
            teamPoints = dto?.teamPoints.toString(),
            lastRaceStandings = teamDashboardMapper.lastRaceStandingMapper.mapList(dto?.lastRaceStandings),
            teamDriversStandings = dto?.teamDriversStandings?.filterNotNull()?.map {
                // A driver without an id is looked up with "-1" for the image, but is stored below
                // with an empty driverId.
                val driverImage = teamDashboardMapper.teamDriverMapperBundle.urlFormatter.driverImageUrl(championshipId, badge = it?.id ?: "-1")
                // firstName uses toString(), so a missing first name becomes "null", while a
                // missing last name becomes "".
                TeamDriversStandingEntity(
                    id = it?.id ?: "",
                    driverFirstName = it?.driverFirstName.toString(),
                    driverLastName = it?.driverLastName ?: "",
                    driverTLA = it?.driverTLA ?: "",
                    driverLastRaceStandings = teamDashboardMapper.teamDriverMapperBundle.teamDriverMapper.mapList(it?.driverLastRaceStandings) as List<String>,
                    driverPoints = it?.driverPoints.toString(),
                    driverStanding = it?.driverStanding.toString(),
                    driverWins = it?.driverWINS.toString(),
                    driverPodiums = it?.driverPodiums.toString(),
                    driverLogo = driverImage
                )
            } ?: emptyList()
        )
    }

    /**
     * Fetches team summary information.
     *
     * Retrieves basic team information without detailed statistics or standings.
     * Uses coroutineScope to support parallel fetching operations.
     *
     * @param teamId String identifying the team.
     * @return Result - Success with DetailedTeamEntity or Error on failure.
     */
    override suspend fun getTeam(teamId: String): Result<DetailedTeamEntity> =
        coroutineScope {
            val teamData = async { getTeamDataFromServiceWithCatch(teamId, null) }
            val cmsData = async { getTeamDataFromCMS(teamId) }
            // Both requests are already running before this await. A failed team request decides
            // the result even when the CMS request would have succeeded. coroutineScope still
            // waits for the CMS child to finish before returning.
            when (val team = teamData.await()) {
                is Result.Failure -> Result.Failure(team.error)
                is Result.Success -> {
                    // CMS failure and an empty CMS result are treated the same way: the summary is
                    // built with a null bio instead of failing.
                    val bio = cmsData.await().let { if (it is Result.Success) it.data else null }
                    Result.Success(teamDetailsMapper.toDomain(bio, team.data))
                }
            }
        }


    /**
     * Fetches list of all teams for the current/active championship.
     *
     * Retrieves all available teams from the current championship API.
     *
     * @return Result - Success with TeamListEntity or Error on failure.
     */
    override suspend fun getTeams(): Result<TeamListEntity> {
        // Only the first page is requested (see getTeamsByChampionship), so at most 200 teams are
        // returned.
        return getTeamsByChampionship(200)
    }

    /**
     * Fetches team details including reference to specific championship.
     *
     * If the team's championship is not the specified one, attempts to retrieve
     * the related team entry for that championship.
     *
     * @param teamId String identifying the team.
     * @param championshipId String identifying the specific championship.
     * @return DetailedTeamDto - containing team details.
     * @throws Throwable propagates exceptions if team cannot be retrieved.
     */
    private suspend fun fetchTeamWithChampionship(
        teamId: String,
        championshipId: String
    ): DetailedTeamDto {

        // 1. Get team details
        val details = teamsService.getTeamDetails(teamId, null)

        // 2. Determine championshipId
        return if (details.championship?.id == championshipId) {
            details
        } else {

            // The first related team whose championship matches the requested one is used. If none
            // matches, the team id stays null and the original details are returned below.
            val otherChampionshipId = details.relatedTeams?.firstOrNull {
                it.championship?.id == championshipId
            }?.id

            // Only this second request passes the championship id. The first request always passes
            // null.
            otherChampionshipId?.let {
                teamsService.getTeamDetails(it, championshipId)
            } ?: details
        }
    }

    /**
     * Fetches team details from the service, wrapped in a Result.
     *
     * @param teamId String identifying the team.
     * @param championshipId String identifying the championship, or null.
     * @return Result - Success with DetailedTeamDto or Error on failure.
     */
    private suspend fun getTeamDataFromServiceWithCatch(
        teamId: String,
        championshipId: String?
    ): Result<DetailedTeamDto> = safeCall {
        // Exceptions from the service are caught here, so a failed request becomes a
        // Result.Failure instead of cancelling the scope.
        teamsService.getTeamDetails(teamId, championshipId)
    }

    /**
     * Fetches all teams for the current championship.
     *
     * @param pageSize Int maximum number of teams to request.
     * @return Result - Success with TeamListEntity or Error on failure.
     */
    private suspend fun getTeamsByChampionship(pageSize: Int): Result<TeamListEntity> {
        // The page is fixed at 0, and no further pages are requested.
        val page = 0
        // A failure to get the current championship is passed on unchanged, and the team list is
        // never requested.
        return when (val championships = championshipRepository.getLatestCurrentChampionship(false)) {
            is Result.Failure -> Result.Failure(championships.error)
            is Result.Success -> safeCall {
                val currentChampionship = championships.data
                // The championship's id is used both as the list filter and as mapper input, so
                // the list always belongs to that championship.
                teamMapper.map(teamsService.getTeamList(currentChampionship.id, page, pageSize))
            }
        }
    }

    /**
     * Retrieves CMS content data for a team.
     *
     * Fetches associated content management data including biography information.
     *
     * @param teamId String identifying the team.
     * @return Result - Success with BioEntity or Unknown error if not found, or Error on failure.
     */
    private suspend fun getTeamDataFromCMS(
        teamId: String
    ): Result<BioEntity> {

        // The tag has the form "FORMULA_E_TEAM:<teamId>". For example, team "42" gives
        // "FORMULA_E_TEAM:42".
        return when (val response = bioRepository.getTags(listOf("FORMULA_E_TEAM:$teamId"))) {

            is Result.Failure -> Result.Failure(response.error)

            is Result.Success -> {
                // Only the first tagged entry is used. An empty list is reported as
                // ErrorType.Unknown.
                response.data.data.firstOrNull()?.let {
                    Result.Success(it)
                } ?: Result.Failure(ErrorType.Unknown)
            }
        }
    }

    /**
     * Retrieves team statistics from the API.
     *
     * Fetches team performance metrics and statistical data.
     *
     * @param teamId String identifying the team.
     * @return TeamStats - containing team statistics.
     */
    private suspend fun getTeamStats(teamId: String): TeamStats {
        // Exceptions are not caught here. They reach the caller's safeCall.
        val response = teamsService.getTeamStats(teamId)

        return teamStatsMapper.map(
            response
        )
    }

}
