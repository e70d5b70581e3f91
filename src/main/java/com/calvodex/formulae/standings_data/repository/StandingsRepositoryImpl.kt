/*
 * Builds the standings data for the latest current championship: the race list, the driver
 * standings and the team standings. Each public method first asks the championship source for that
 * championship, passing false. A failure there is returned as a Result.Failure without calling the
 * service. Otherwise the service and mapping work runs inside safeCall, and its result is
 * returned.
 */
package com.calvodex.formulae.standings_data.repository

import com.calvodex.formulae.common_data.safeCall
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sports_data.mapper.MapperBundle
import com.calvodex.formulae.sports_data.mapper.SportsMapperDependencies
import com.calvodex.formulae.sports_data.mapper.StandingsMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import com.calvodex.formulae.sports_data.response.StandingsRaceDto
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sports_domain.entity.DriverStandingsEntity
import com.calvodex.formulae.sports_domain.entity.StandingsRaceEntity
import com.calvodex.formulae.sports_domain.repository.BooleanSuspendSource
import com.calvodex.formulae.sports_domain.repository.SessionRepository
import com.calvodex.formulae.standings_domain.repository.StandingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * driverStandingsMapper and raceStandingsMapper are only used here for their serviceUrls helpers.
 * teamStandingsMapper is used for its mapList.
 */
class StandingsRepositoryImpl(
    private val championshipRepository: BooleanSuspendSource,
    private val raceRepository: SessionRepository,
    private val sportsDataService: SportsDataService,
    private val driverStandingsMapper: MapperBundle,
    private val teamStandingsMapper: StandingsMapper,
    private val raceStandingsMapper: SportsMapperDependencies
) : StandingsRepository {
    /**
     * Missing DTO fields fall back to defaults: an empty string for ids and names, -1 for the
     * sequence, and false for the result flags. For example, sequence 3 with city Rome gives the
     * title "R3: Rome", while a null sequence gives "R-1: " plus the city. The date is converted
     * in the device's default time zone, so the calendar day can differ between devices. A null
     * race list yields an empty list.
     */
    override suspend fun getStandingsRacesForCurrentChampionship() = when(val championship = championshipRepository.getLatestCurrentChampionship(false)) {
        is Result.Failure -> Result.Failure(championship.error)
        is Result.Success -> championship.data.let { championshipEntity ->
            safeCall {
                // Load the races and the id of the live race concurrently
                val (data, currentRaceId) = coroutineScope {
                    // Both requests use the same championship id and run at the same time.
                    val driverStandingListDeferred = async { sportsDataService.getStandingsRaces(championshipEntity.id) }
                    // A failed race lookup gives a null live id instead of failing the whole call.
                    // In that case no race is marked live, because the raceId fallback is never
                    // null.
                    val currentRaceIdDeferred = async {
                        // find takes the first race whose isLive is true. Any later live races are
                        // ignored.
                        when(val currentRaces = raceRepository.getRaces(championshipEntity.id)) {
                            is Result.Failure -> null
                            is Result.Success -> currentRaces.data.find { it.isLive }?.id
                        }
                    }

                    // awaitAll returns a List<Any?> in the order the deferreds are passed, so
                    // destructuring yields the races first and then the live id. That is why both
                    // values are cast below. If either request throws, coroutineScope cancels the
                    // other and the exception leaves this block.
                    awaitAll(driverStandingListDeferred, currentRaceIdDeferred)
                }

                (data as List<StandingsRaceDto>?)?.map { dto ->
                    StandingsRaceEntity(
                        raceId = dto.raceId.orEmpty(),
                        cityName = dto.cityName.orEmpty(),
                        sequenceNumber = dto.sequence ?: -1,
                        countryFlagUrl = raceStandingsMapper.serviceUrls.flagUrl(dto.countryCode.orEmpty()),
                        date = InstantMapper.parseInstant(dto.date).toLocalDateTime(TimeZone.currentSystemDefault()).date,
                        raceTitle = "R${dto.sequence ?: -1}: ${dto.cityName.orEmpty()}",
                        hasSessionResults = dto.hasSessionResults ?: false,
                        hasRaceResults = dto.hasRaceResults ?: false,
                        isLive = dto.raceId.orEmpty() == currentRaceId as String?
                    )
                } ?: emptyList()
            }
        }
    }

    /**
     * The championship id doubles as the season id for the image URL and for every entity. Missing
     * position, number and points become -1, and missing strings become empty.
     */
    override suspend fun getDriverStandings() =  when(val championship = championshipRepository.getLatestCurrentChampionship(false)) {
        is Result.Failure -> Result.Failure(championship.error)
        is Result.Success -> championship.data.id.let { seasonId ->
            safeCall {
                // Null list entries are dropped, and a null response gives an empty list. The team
                // colour comes from the team name through StatusMapper.
                sportsDataService.getDriversStandings(seasonId)?.filterNotNull()?.map { dto ->
                    DriverStandingsEntity(
                        driverPosition = dto?.driverPosition ?: -1,
                        driverCountry = dto?.driverCountry.orEmpty(),
                        driverId = dto?.driverId.orEmpty(),
                        driverNumber = dto?.driverNumber ?: -1,
                        driverFirstName = dto?.driverFirstName.orEmpty(),
                        driverLastName = dto?.driverLastName.orEmpty(),
                        driverTLA = dto?.driverTLA.orEmpty(),
                        driverPoints = dto?.driverPoints ?: -1,
                        teamId = dto?.teamId.orEmpty(),
                        teamName = dto?.teamName.orEmpty(),
                        teamColor = StatusMapper.mapTeamColor(dto?.teamName),
                        seasonId = seasonId,
                        driverImageUrl = driverStandingsMapper.serviceUrls.driverImageUrl(seasonId, badge = dto?.driverId.orEmpty()),
                        driverCountryFlagUrl = driverStandingsMapper.serviceUrls.flagUrl(dto?.driverCountry.orEmpty()),
                        driverTeamBadgeUrl = driverStandingsMapper.serviceUrls.teamBadgeUrl(dto?.teamId.orEmpty())
                    )
                } ?: emptyList()
            }
        }
    }

    /**
     * Same championship check as above, but all mapping of the raw response is left to
     * teamStandingsMapper.mapList.
     */
    override suspend fun getTeamStandings() = when(val championship = championshipRepository.getLatestCurrentChampionship(false)) {
        is Result.Failure -> Result.Failure(championship.error)
        is Result.Success -> championship.data.let { championshipEntity ->
            safeCall {
                teamStandingsMapper.mapList(sportsDataService.getTeamsStandings(championshipEntity.id))
            }
        }
    }
}
