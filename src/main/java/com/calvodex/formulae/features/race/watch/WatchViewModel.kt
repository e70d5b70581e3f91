package com.calvodex.formulae.features.race.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.domain.usecases.StoredLanguageUseCase

/** The where-to-watch page: the stored language's URL prefix, emitted again on each refresh. */
class WatchViewModel(private val storedLanguageUseCase: StoredLanguageUseCase) : ViewModel() {

    private val language = MutableLiveData<String>()

    fun language(): LiveData<String> = language

    fun refresh() {
        language.value = storedLanguageUseCase.getLanguageUrlPrefix()
    }
}
