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

    /** Starts with the translations that a screen fetched last, so a new screen has them while its own fetch runs. */
    private val fetched = MutableLiveData<Map<String, String>?>().apply { lastFetched?.let { value = it } }
    private val disposables = CompositeDisposable()

    val translations: LiveData<Map<String, String>?> get() = fetched

    fun load() {
        disposables.add(fetchTranslationsUseCase.fetch(
            { lastFetched = it; fetched.value = it },
            { Logger.error("Translations not fetched: ${it.message}") }
        ))
    }

    fun fetch() = load()

    fun fetchTranslations() = load()

    fun translations(): LiveData<Map<String, String>?> = fetched

    fun loadTranslations() = load()

    fun refresh() = load()

    @JvmName("translationsData")
    fun getTranslations(): LiveData<Map<String, String>?> = fetched

    fun translationsLiveData(): LiveData<Map<String, String>?> = fetched

    /** The fetched text for [key] (the key itself until fetched or when missing). */
    fun translate(key: String): String = fetched.value?.get(key) ?: key

    /** Takes translations fetched elsewhere (e.g. after a language change). */
    fun updateTranslations(translations: Map<String, String>?) {
        lastFetched = translations
        fetched.value = translations
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private var lastFetched: Map<String, String>? = null
    }
}
