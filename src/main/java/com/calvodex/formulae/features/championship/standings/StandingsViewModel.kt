/*
 * Loads and caches the driver and team standings, and publishes whichever list the selected filter
 * asks for. Loading starts only after translations come back from the cache, because each list
 * opens with a header built from them. Both lists are then fetched at once and share one data
 * state. The filter methods switch the selection and either reuse a cached list or fetch it when
 * empty, while publishExternalUrl emits a results-page link for the current filter.
 */
package com.calvodex.formulae.features.championship.standings

import androidx.lifecycle.MutableLiveData
import com.calvodex.domain.models.Driver
import com.calvodex.domain.models.Team
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import com.calvodex.domain.usecases.GetActiveChampionshipUseCase
import com.calvodex.domain.usecases.GetDriversUseCase
import com.calvodex.domain.usecases.GetTeamsUseCase
import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase
import com.calvodex.domain.usecases.StoredLanguageUseCase
import io.reactivex.rxkotlin.addTo
import com.calvodex.formulae.common.ui.base.BaseViewModel
import com.calvodex.formulae.common.ui.utils.DataStateLiveData
import com.calvodex.formulae.common.ui.utils.SingleLiveEvent

class StandingsViewModel(
    private val teamsUseCase: GetTeamsUseCase,
    private val driversUseCase: GetDriversUseCase,
    fetchTranslationsUseCase: FetchTranslationsUseCase,
    private val getActiveChampionshipUseCase: GetActiveChampionshipUseCase,
    private val storedActiveChampionshipUseCase: StoredActiveChampionshipUseCase,
    private val storedLanguageUseCase: StoredLanguageUseCase
) : BaseViewModel() {

    enum class SelectedFilter {
        TEAMS, DRIVERS
    }

    /**
     * Drivers are shown first; showTeams, showDrivers and reloadStandings change the selection.
     */
    var selectedFilter = SelectedFilter.DRIVERS

    val dataState = DataStateLiveData<Throwable>()
    val standings = MutableLiveData<List<StandingsItem>>()

    /**
     * Per-list caches; an empty cache is what makes showTeams or showDrivers fetch again.
     */
    private val teamStandings: ArrayList<StandingsItem> = ArrayList()
    private val driverStandings: ArrayList<StandingsItem> = ArrayList()

    private val translations = MutableLiveData<Map<String, String>>()
    val externalUrl = SingleLiveEvent<String>()

    init {
        fetchTranslationsUseCase.fetchFromCache(
            {
                onTranslationsFetched(it)
            },
            {
                handleTranslationsError(it)
            }
        )
    }

    /**
     * Both lists are requested together, so the shared data state reflects whichever request
     * finishes last. For example, if drivers load and are shown, and teams then fail while drivers
     * are selected, the state stays FETCHED.
     */
    private fun onTranslationsFetched(fetchedTranslations: Map<String, String>) {
        translations.value = fetchedTranslations
        loadTeamStandings()
        loadDriverStandings()
    }

    private fun loadDriverStandings() {
        // With no active season nothing is fetched and the cache stays empty, so each later switch
        // to this list checks the season again.
        if (getActiveChampionshipUseCase.isSeasonActive()) {

            dataState.setFetchingInProgress()

            driversUseCase.subscribe({
                handleDriversLoaded(it)
            }, {
                handleDriversError(it)
            }).addTo(disposables)
        } else {
            dataState.setSeasonNotActive()
        }
    }

    private fun handleDriversLoaded(drivers: List<Driver>) {
        dataState.setFetched()
        // The cache is rebuilt from scratch, with the header first and then the drivers in the
        // order received; the fragment sorts them for display.
        driverStandings.clear()
        driverStandings.add(
            StandingsItem.driversHeader(
                translations.value,
                storedActiveChampionshipUseCase.getChampionshipNumber()
            )
        )
        for (driver in drivers) {
            driverStandings.add(StandingsItem.fromDriver(driver))
        }
        // A list that loads while the other is selected is only cached, and showDrivers shows it
        // later.
        if (selectedFilter == SelectedFilter.DRIVERS) {
            standings.value = driverStandings
        }
    }

    private fun handleDriversError(error: Throwable) {
        // An error is surfaced while nothing has been published yet or while drivers are selected.
        // Otherwise a failure of the unselected list is silent.
        if (standings.value == null || selectedFilter == SelectedFilter.DRIVERS) {
            dataState.setError(error)
        }
    }

    private fun loadTeamStandings() {
        if (getActiveChampionshipUseCase.isSeasonActive()) {

            dataState.setFetchingInProgress()

            teamsUseCase.subscribe({
                handleTeamsLoaded(it)
            }, {
                handleTeamsError(it)
            }).addTo(disposables)
        } else {
            dataState.setSeasonNotActive()
        }
    }

    private fun handleTeamsLoaded(teams: List<Team>) {
        dataState.setFetched()
        teamStandings.clear()
        teamStandings.add(
            StandingsItem.teamsHeader(
                translations.value,
                storedActiveChampionshipUseCase.getChampionshipNumber()
            )
        )
        for (team in teams) {
            teamStandings.add(StandingsItem.fromTeam(team))
        }
        if (selectedFilter == SelectedFilter.TEAMS) {
            standings.value = teamStandings
        }
    }

    private fun handleTeamsError(error: Throwable) {
        // The same rule as for drivers, with teams as the selected list.
        if (standings.value == null || selectedFilter == SelectedFilter.TEAMS) {
            dataState.setError(error)
        }
    }

    private fun handleTranslationsError(error: Throwable) {
        //DO NOTHING
    }

    /**
     * Re-runs the selection for the current filter, which fetches only when that list's cache is
     * still empty.
     */
    fun reloadStandings() {
        when (selectedFilter) {
            SelectedFilter.TEAMS -> showTeams()
            SelectedFilter.DRIVERS -> showDrivers()
        }
    }

    fun showDrivers() {
        selectedFilter = SelectedFilter.DRIVERS
        if (driverStandings.isEmpty()) {
            loadDriverStandings()
        } else {
            standings.value = driverStandings
        }
    }

    fun showTeams() {
        selectedFilter = SelectedFilter.TEAMS
        if (teamStandings.isEmpty()) {
            loadTeamStandings()
        } else {
            standings.value = teamStandings
        }
    }

    /**
     * Puts the stored language prefix in place of %s in the standings link for the current filter,
     * and emits the result for the fragment to open.
     */
    fun publishExternalUrl() {
        externalUrl.value =
            when (selectedFilter) {
                SelectedFilter.TEAMS -> {
                    "https://www.racing-series.example/%s/results/standings/team/".format(
                        storedLanguageUseCase.getLanguageUrlPrefix()
                    )
                }
                SelectedFilter.DRIVERS -> {
                    "https://www.racing-series.example/%s/results/standings/driver/".format(
                        storedLanguageUseCase.getLanguageUrlPrefix()
                    )
                }
            }
    }
}
