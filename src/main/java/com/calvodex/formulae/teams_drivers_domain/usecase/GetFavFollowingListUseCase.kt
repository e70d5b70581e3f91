/*
 * Builds one list of the user's followed teams and drivers as FavouriteEntity items, marking which
 * are favourites. Drivers and teams are both fetched before either result is inspected. Each
 * successful result is matched against the followed ids in the preferences, ordered, and appended,
 * teams first. The merged list is then sorted once more as a whole. A failed fetch only means that
 * kind contributes nothing, so the caller still gets the other kind's entries.
 */
package com.calvodex.formulae.teams_drivers_domain.usecase

import com.calvodex.formulae.common_domain.extensions.isSuccess
import com.calvodex.formulae.common_domain.extensions.successValue
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity
import com.calvodex.formulae.teams_drivers_domain.repository.DriverRepository
import com.calvodex.formulae.teams_drivers_domain.repository.TeamRepository

class GetFavFollowingListUseCase(
    private val driversRepository: DriverRepository,
    private val teamsRepository: TeamRepository
) {
    suspend operator fun invoke(
        preferences: FavouriteFollowingEntity?,
    ): ArrayList<FavouriteEntity> {

        val driversDeferred = driversRepository.getDrivers()
        val teamsDeferred = teamsRepository.getTeams()

        val list: ArrayList<FavouriteEntity> = arrayListOf()


        val fetchTeamsResult = teamsDeferred
        if (fetchTeamsResult.isSuccess) {
            val teamList = fetchTeamsResult.successValue as TeamListEntity
            val followingTeamsIds = preferences?.followingTeamsIds

            // mapNotNull drops followed ids that match no fetched team, and the result keeps the
            // order of followingTeamsIds. Null preferences or a null id list fall through to
            // emptyList().
            val filteredTeamList =
                followingTeamsIds?.mapNotNull { followingId ->
                    val findTeam = teamList.teams.find { team -> team.id == followingId }
                    findTeam?.let {
                        // isFavourite is true only when favTeamId contains this id. If preferences
                        // or favTeamId is null, it is false.
                        FavouriteEntity.Team(
                            id = followingId,
                            tla = it.teamAbbreviation,
                            isFavourite = preferences?.favTeamId?.contains(followingId)
                                ?: false,
                            team = it
                        )
                    }

                }?.run {
                    // Lists of zero or one entry skip the comparator and are used as they are.
                    if (size > 1) {
                        sortedWith(DriverStandingComparator<FavouriteEntity.Team>())
                    } else {
                        this
                    }
                } ?: emptyList()

            list.addAll(filteredTeamList)
        }


        val fetchDriversResult = driversDeferred
        if (fetchDriversResult.isSuccess) {
            val driverList = fetchDriversResult.successValue as DriverListEntity

            val followingDriverIds = preferences?.followingDriversIds

            // Matches the same way as for teams, except that the entry id is taken from the found
            // driver, which equals the followed id it matched.
            val filteredDriversList = followingDriverIds?.mapNotNull { followingId ->
                driverList.drivers.find { driver -> driver.id == followingId }?.let {
                    FavouriteEntity.Driver(
                        id = it.id,
                        tla = it.tla,
                        isFavourite = preferences?.favDriverId?.contains(it.id) ?: false,
                        driver = it
                    )
                }
            }?.run {
                // Drivers are sorted only when there are at least two, as with teams.
                if (size > 1) sortedWith(TeamStandingComparator<FavouriteEntity.Driver>()) else this
            } ?: emptyList()

            list.addAll(filteredDriversList)
        }

        // Orders teams and drivers together with one comparator; without this step, every team
        // would stay ahead of every driver.
        if (list.size > 1) list.sortWith(DescendingStandingComparator<FavouriteEntity>())

        return list
    }
}
