/*
 * Drives the radio screen through LiveData. Construction decides whether to show the intro, marks
 * it as shown, then fetches. Each [fetch] sets FETCHING_IN_PROGRESS and, from the use case's pair,
 * publishes FETCHED, the driver list and the active flag; errors are logged and mapped to an error
 * state.
 */
package com.calvodex.formulae.features.radio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.Driver
import com.calvodex.domain.preferences.AppPreferences
import com.calvodex.domain.usecases.GetRadioUseCase
import com.calvodex.formulae.common.arch.DataState
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

/**
 * The radio screen: whether the intro is still to be shown (first visit only), whether radio is on
 * (the active race runs today) and the active drivers to listen to.
 */
class RadioViewModel(
    private val getRadioUseCase: GetRadioUseCase,
    private val preferences: AppPreferences
) : ViewModel() {

    val fetchState = MutableLiveData<DataState>()
    val radioIntroRequired = MutableLiveData<Boolean>()
    val radioActive = MutableLiveData<Boolean>()
    val radios = MutableLiveData<List<Driver>>()
    private val disposables = CompositeDisposable()

    init {
        // The flag is read before it is written below, so only the first model ever created sees
        // true; every later one sees false, even after a failed fetch.
        radioIntroRequired.value = !preferences.getBoolean(KEY_RADIO_INTRO_SHOWN, false)
        preferences.putBoolean(true, KEY_RADIO_INTRO_SHOWN)
        fetch()
    }

    fun fetch() {
        fetchState.value = DataState.FETCHING_IN_PROGRESS
        disposables.add(getRadioUseCase.subscribe({ (drivers, active) ->
            fetchState.value = DataState.FETCHED
            radios.value = drivers
            radioActive.value = active
        }, { error ->
            Logger.error("Radio not fetched: $error")
            fetchState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val KEY_RADIO_INTRO_SHOWN = "KEY_RADIO_INTRO_SHOWN"
    }
}
