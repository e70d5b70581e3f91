package com.calvodex.formulae.common.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.data.logging.Logger
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import io.reactivex.disposables.CompositeDisposable

/** Older screens: fetches the translations of the stored language for a screen. */
class TranslationsViewModel(private val fetchTranslationsUseCase: FetchTranslationsUseCase) : ViewModel() {

    private val translations = MutableLiveData<Map<String, String>?>()
    private val disposables = CompositeDisposable()

    fun load() {
        disposables.add(fetchTranslationsUseCase.fetch(
            { translations.value = it },
            { Logger.error("Translations not fetched: ${it.message}") }
        ))
    }

    fun translations(): LiveData<Map<String, String>?> = translations

    override fun onCleared() {
        disposables.clear()
    }
}
