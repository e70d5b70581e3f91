package com.calvodex.formulae.common.ui.base

import com.calvodex.data.logging.Logger
import com.calvodex.domain.usecases.FetchTranslationsUseCase
import io.reactivex.disposables.Disposable

/** Holds the app's translations once fetched; null until then. */
class TranslationsManager(private val fetchTranslationsUseCase: FetchTranslationsUseCase) {

    var translations: Map<String, String>? = null
        private set

    fun load(): Disposable = fetchTranslationsUseCase.fetch(
        { translations = it },
        { Logger.error("Translations not fetched: ${it.message}") }
    )

    fun getTranslation(key: String, defaultValue: String): String = translations?.get(key) ?: defaultValue

    /** The text for [key] (the key itself until fetched or when missing). */
    fun getTranslation(key: String): String = getTranslation(key, key)
}
