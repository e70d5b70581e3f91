/*
 * Fetches the about content into LiveData for the screen: construction runs [fetch], which sets
 * FETCHING_IN_PROGRESS, then on success stores the About before setting FETCHED, or on error logs
 * and sets an error state. Every subscription joins one CompositeDisposable, which is cleared with
 * the model.
 */
package com.calvodex.formulae.features.championship.whatsformulae.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.data.logging.Logger
import com.calvodex.domain.models.About
import com.calvodex.domain.usecases.GetAboutUseCase
import com.calvodex.formulae.common.arch.DataState
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

/** The series' about page: text, image and video; fetched on creation and again on [fetch]. */
class AboutViewModel(private val getAboutUseCase: GetAboutUseCase) : ViewModel() {

    val fetchingState = MutableLiveData<DataState>()
    val about = MutableLiveData<About>()
    private val disposables = CompositeDisposable()

    init {
        fetch()
    }

    fun fetch() {
        fetchingState.value = DataState.FETCHING_IN_PROGRESS
        disposables.add(getAboutUseCase.subscribe({
            about.value = it
            fetchingState.value = DataState.FETCHED
        }, { error ->
            Logger.error("About not fetched: $error")
            // An IOException counts as a connection problem; any other error counts as a fetch
            // failure.
            fetchingState.value = if (error is IOException) DataState.CONNECTION_ERROR else DataState.FETCHING_ERROR
        }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
