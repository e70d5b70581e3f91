package com.calvodex.formulae.common.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvodex.data.logging.Logger
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import io.reactivex.disposables.CompositeDisposable

/**
 * Older screens: fetches the translations of the stored language for a screen. The screens ask for
 * them under several names (load/fetch/fetchTranslations, translations()/translations).
 */
class TranslationsViewModel(private val fetchTranslationsUseCase: FetchTranslationsUseCase) : ViewModel() {

    private val fetched = MutableLiveData<Map<String, String>?>()
    private val disposables = CompositeDisposable()

    val translations: LiveData<Map<String, String>?> get() = fetched

    fun load() {
        disposables.add(fetchTranslationsUseCase.fetch(
            { fetched.value = it },
            { Logger.error("Translations not fetched: ${it.message}") }
        ))
    }

    fun fetch() = load()

    fun fetchTranslations() = load()

    fun translations(): LiveData<Map<String, String>?> = fetched

    override fun onCleared() {
        disposables.clear()
    }
}
