/*
 * Loads teams on creation and on each refresh and publishes the list together with a DataState.
 * The state goes from in-progress to fetched, or to a connection error for an IOException and a
 * fetching error otherwise.
 */
package com.calvodex.formulae.features.championship.teams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.Team
import com.calvodex.domain.usecases.GetTeamsUseCase
import com.calvodex.formulae.common.arch.DataState
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

/** Teams and their drivers of the active championship. */
class TeamsViewModel(private val getTeamsUseCase: GetTeamsUseCase) : ViewModel() {

    private val fetchingState = MutableLiveData<DataState>()
    private val teams = MutableLiveData<List<Team>>()
    /**
     * Subscriptions from every refresh collect here and are disposed together in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs after the property initialisers above, which refresh needs. Moving it above them would
     * touch uninitialised fields.
     */
    init {
        refresh()
    }

    fun fetchingState(): LiveData<DataState> = fetchingState

    /** The teams. */
    fun teams(): LiveData<List<Team>> = teams

    fun refresh() {
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        disposables.add(getTeamsUseCase.subscribe({
            teams.value = it
            fetchingState.value = DataState.FETCHED
        }, { error ->
            Logger.error("Teams not fetched: $error")
            // A failed refresh leaves the last published team list in place.
            fetchingState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
