package com.calvodex.formulae.features.championship.races.calendarresults

import androidx.lifecycle.MutableLiveData
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.Race
import com.calvodex.domain.models.RaceSessionType
import com.calvodex.domain.usecases.GetRaceSessionsUseCase
import com.calvodex.formulae.common.arch.DataState
import com.calvodex.formulae.common.ui.base.BaseViewModel
import io.reactivex.rxkotlin.addTo
import java.io.IOException

/**
 * A past race's results: the race session's results in finishing order, each with its driver, and
 * the page of the full results.
 */
class CalendarResultsViewModel(private val getRaceSessionsUseCase: GetRaceSessionsUseCase) : BaseViewModel() {

    val fetchingState = MutableLiveData<DataState>()
    val calendarResults = MutableLiveData<List<CalendarResultItem>>()

    /** The full results page: the race session's, else the race's. */
    var resultsUrl: String? = null
        private set

    fun fetchCalendarResults(race: Race) {
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        getRaceSessionsUseCase.subscribeWithDrivers(race.raceId.orEmpty(), RACE_SESSION_TYPE, { data ->
            val session = data.raceSessions.firstOrNull { it.type == RaceSessionType.RACE }
            resultsUrl = session?.raceResultUrl ?: race.raceResultUrl
            calendarResults.value = session?.sessionResults.orEmpty()
                .sortedBy { it.position }
                .map { result -> CalendarResultItem.fromResult(result, data.driversList.firstOrNull { it.driverId == result.driverId }) }
            fetchingState.value = DataState.FETCHED
        }, { error ->
            Logger.error("Race results not fetched: $error")
            fetchingState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }).addTo(disposables)
    }

    private companion object {
        /** The race session's code in the sessions API. */
        const val RACE_SESSION_TYPE = "0"
    }
}
