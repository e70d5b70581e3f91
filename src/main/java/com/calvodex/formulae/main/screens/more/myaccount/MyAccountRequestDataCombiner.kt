/*
 * Merges three lookup results (drivers, teams and races) with the user's stored account details
 * into one state update for MyAccountViewModel. combine checks the results in a fixed order: a
 * driver failure is reported before a team failure, and a team failure before a race failure. When
 * all three succeed, it matches the user's favourite ids against the lists, stores the matches in
 * viewModel.initSelection and publishes a loaded state. Each update is a function object handed to
 * viewModel.reduceState, and each builds its result from viewModel.currentState.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.Result.Failure
import com.calvodex.formulae.common_domain.Result.Success
import com.calvodex.formulae.common_domain.extensions.errorOf
import com.calvodex.formulae.sports_domain.entity.RaceEntity
import com.calvodex.formulae.sso.model.AccountPreferencesData
import com.calvodex.formulae.sso_domain.entity.UserDetailEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.TeamListEntity

/**
 * Holds one snapshot of the three results and the user details, so combine judges them together.
 */
internal class MyAccountRequestDataCombiner(
    private val viewModel: MyAccountViewModel,
    private val driversState: Result<DriverListEntity>,
    private val teamsState: Result<TeamListEntity>,
    private val sportsState: Result<List<RaceEntity>>,
    private val userSelection: UserDetailEntity
) {
    // Reports the first failed request, or publishes the loaded account data once all three succeeded.
    fun combine() {
        // Only the first matching branch runs, so at most one failure is reported per call.
        when {
            driversState is Failure -> viewModel.reduceState(MyAccountDriversStateUpdate(viewModel, driversState))
            teamsState is Failure -> viewModel.reduceState(MyAccountTeamsStateUpdate(viewModel, teamsState))
            sportsState is Failure -> viewModel.reduceState(MyAccountSportsStateUpdate(viewModel, sportsState))
            // If nothing failed but not all three are Success, the else branch leaves the state
            // untouched.
            driversState is Success && teamsState is Success && sportsState is Success -> {
                // Gives null when no driver's id equals favDriverId. For example, ids [3, 7] with
                // favourite 7 pick the second driver.
                val driver = driversState.data.drivers.firstOrNull { it.id == userSelection.favDriverId }
                val team = teamsState.data.teams.firstOrNull { it.id == userSelection.favTeamId }
                val race = sportsState.data.firstOrNull { it.id == userSelection.favRaceId }

                // Keeps the matched favourites and the consent flag together, separate from the
                // published state.
                viewModel.initSelection =
                    InitSelection(driver, team, race, userSelection.consentMarketing)

                viewModel.reduceState(
                    MyAccountLoadedStateUpdate(
                        viewModel, userSelection,
                        driversState, teamsState, sportsState,  driver, team, race)
                )
            }
            else -> {}
        }
    }

    private class MyAccountDriversStateUpdate(
        private val viewModel: MyAccountViewModel,
        private val driversState: Result<DriverListEntity>
    ) :
        (MyAccountState2) -> MyAccountState2 {
        /**
         * Copies viewModel.currentState rather than the state argument, setting only the error
         * from the failed result and stopping loading.
         */
        override fun invoke(state: MyAccountState2) = viewModel.currentState.copy(
            error = driversState.errorOf,
            isLoading = false
        )
    }

    private class MyAccountTeamsStateUpdate(
        private val viewModel: MyAccountViewModel,
        private val teamsState: Result<TeamListEntity>
    ) :
        (MyAccountState2) -> MyAccountState2 {
        override fun invoke(state: MyAccountState2) = viewModel.currentState.copy(
            error = teamsState.errorOf,
            isLoading = false
        )
    }

    private class MyAccountSportsStateUpdate(
        private val viewModel: MyAccountViewModel,
        private val sportsState: Result<List<RaceEntity>>
    ) :
        (MyAccountState2) -> MyAccountState2 {
        override fun invoke(state: MyAccountState2) = viewModel.currentState.copy(
            error = sportsState.errorOf,
            isLoading = false
        )
    }

    private class MyAccountLoadedStateUpdate(
        private val viewModel: MyAccountViewModel,
        private val userSelection: UserDetailEntity,
        private val driversState: Result<DriverListEntity>,
        private val teamsState: Result<TeamListEntity>,
        private val sportsState: Result<List<RaceEntity>>,
        private val driver: DriverEntity?,
        private val team: TeamEntity?,
        private val race: RaceEntity?
    ) :
        (MyAccountState2) -> MyAccountState2 {
        override fun invoke(state: MyAccountState2): MyAccountState2 {
            val currentState = viewModel.currentState
            // These casts hold only because this update is created in the branch where all three
            // results are Success.
            val drivers = (driversState as Success).data.drivers
            val teams = (teamsState as Success).data.teams
            val races = (sportsState as Success).data

            // Joins first and last name with one space, so "Ana" and "Ruiz" become "Ana Ruiz".
            // Each names list keeps its source list's order, so index i names entry i.
            val driversName = drivers.map { it.firstName + " " + it.lastName }
            val teamsName = teams.map { it.name }
            val racesName = races.map { it.name }

            // Stores both the full entities and their display names, plus the matched selections,
            // which may be null.
            val newData = currentState.data.copy(
                accountDetails = userSelection,
                drivers = drivers,
                teams = teams,
                races = races,
                driversNames = driversName,
                teamsNames = teamsName,
                racesNames = racesName,
                driverSelected = driver,
                teamSelected = team,
                raceSelected = race
            )

            // Clears any earlier error. A null consentMarketing is shown as unchecked.
            return currentState.copy(
                data = newData,
                error = null,
                isLoading = false,
                isConsentMarketingCheck = userSelection.consentMarketing ?: false
            )
        }
    }
}
