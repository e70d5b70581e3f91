/*
 * Loads into LiveData the e-village welcome for the race the app has stored as active.
 * Construction runs [retry], which reads the stored race id at call time, so a retry made after
 * the active race changes asks for the new race. Success stores the content, which may be null,
 * and sets FETCHED; failure logs the error and sets an error state.
 */
package com.calvodex.formulae.features.evillage.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.Content
import com.calvodex.domain.usecases.GetEVillageWelcomeUseCase
import com.calvodex.domain.usecases.StoredActiveRaceUseCase
import com.calvodex.formulae.common.arch.DataState
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

/** The e-village welcome of the active race; fetched on creation and again on [retry]. */
class EVillageAboutViewModel(
    private val getEVillageWelcomeUseCase: GetEVillageWelcomeUseCase,
    private val storedActiveRaceUseCase: StoredActiveRaceUseCase
) : ViewModel() {

    val fetchingState = MutableLiveData<DataState>()
    val content = MutableLiveData<Content?>()
    private val disposables = CompositeDisposable()

    init {
        retry()
    }

    fun retry() {
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        disposables.add(getEVillageWelcomeUseCase.subscribe(storedActiveRaceUseCase.getRaceId(), {
            content.value = it
            fetchingState.value = DataState.FETCHED
        }, { error ->
            Logger.error("E-village welcome not fetched: $error")
            // An IOException becomes CONNECTION_ERROR; any other error becomes FETCHING_ERROR.
            fetchingState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
