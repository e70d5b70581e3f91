/*
 * Picks the app language, persists it and loads its translations. The language is persisted as
 * three values through StoredLanguageUseCase: a code, a display name and a URL prefix. fetch uses
 * the stored language if there is one. Otherwise it matches the device locale against the
 * available languages and stores the match. On either path, a NoContentException switches the
 * stored values to English and requests "en" instead. fetchFromCache and fetchNewLanguage read
 * translations without changing the stored language. Every request runs on the subscribe scheduler
 * and reports on the observe scheduler.
 */
package com.calvodex.domain.usecases

import com.calvodex.domain.exceptions.NoContentException

import com.calvodex.domain.extensions.subscribeSingle

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Locale

import com.calvodex.domain.repositories.LanguagesRepository
import com.calvodex.domain.repositories.TranslationsRepository

class FetchTranslationsUseCase(
    private val translationsRepository: TranslationsRepository,
    private val languagesRepository: LanguagesRepository,
    private val storedLanguageUseCase: StoredLanguageUseCase,
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) {
    fun fetch(
        onTranslationsFetched: Consumer<Map<String, String>>,
        onTranslationsFetchingError: Consumer<Throwable>
    ): Disposable {
        if (storedLanguageUseCase.isLanguageStored()) {
            // A stored language of "English" is replaced by the code "en" and its English name and
            // prefix, so the getLanguage() call below then requests "en".
            if (storedLanguageUseCase.getLanguage() == "English") {
                storedLanguageUseCase.storeLanguage("en")
                storedLanguageUseCase.storeLanguageDisplayName("English")
                storedLanguageUseCase.storeLanguageUrlPrefix("en")
            }
            return translationsRepository.getTranslations(storedLanguageUseCase.getLanguage())
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .onErrorResumeNext { error ->
                    if (error is NoContentException) {
                        // Only NoContentException triggers this fallback. It resets the stored
                        // values to English before requesting "en". An error from that second
                        // request is not caught again here, so it fails the stream.
                        storedLanguageUseCase.storeLanguage("en")
                        storedLanguageUseCase.storeLanguageDisplayName("English")
                        storedLanguageUseCase.storeLanguageUrlPrefix("en")
                        return@onErrorResumeNext translationsRepository.getTranslations("en")
                            .subscribeOn(subscribeOnScheduler)
                            .observeOn(observeOnScheduler)
                    }
                    // Any other error is thrown back out of the resume function, so the stream
                    // still fails.
                    throw error
                }
                .subscribeSingle(onTranslationsFetched, onTranslationsFetchingError)
        } else {
            // Device language code, e.g. "de". The loop below compares it with each available
            // language's name.
            var selectedLanguage = Locale.getDefault().language.toString()
            // The display name stays empty until a language matches, and the emptiness check below
            // relies on that.
            var selectedLanguageDisplayName = ""
            var selectedLanguageUrlPrefix = ""
            return languagesRepository.getAvailableLanguages()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .flatMap { languages ->
                    languages.forEach { language ->
                        if (selectedLanguage == language.name) {
                            // forEach does not stop at a match, so if two languages share a name,
                            // the later one's display name and prefix win.
                            selectedLanguage = language.name
                            selectedLanguageDisplayName = language.displayName
                            selectedLanguageUrlPrefix = language.urlPrefix
                        }
                    }
                    // Reached when no name matched the device code, e.g. device "xx" against a
                    // list without "xx". English is then used.
                    if (selectedLanguageDisplayName.isEmpty()) {
                        selectedLanguage = "en"
                        selectedLanguageDisplayName = "English"
                        selectedLanguageUrlPrefix = "en"
                    }

                    // The choice is stored before its translations are requested, so it persists
                    // even if that request fails.
                    storedLanguageUseCase.storeLanguage(selectedLanguage)
                    storedLanguageUseCase.storeLanguageDisplayName(selectedLanguageDisplayName)
                    storedLanguageUseCase.storeLanguageUrlPrefix(selectedLanguageUrlPrefix)

                    translationsRepository.getTranslations(selectedLanguage)
                        .subscribeOn(subscribeOnScheduler)
                        .observeOn(observeOnScheduler)
                }
                .onErrorResumeNext { error ->
                    if (error is NoContentException) {
                        // A NoContentException from the languages request or the translations
                        // request ends up here. Both locals and stored values are reset to
                        // English, and "en" is requested.
                        selectedLanguage = "en"
                        selectedLanguageDisplayName = "English"
                        selectedLanguageUrlPrefix = "en"
                        storedLanguageUseCase.storeLanguage(selectedLanguage)
                        storedLanguageUseCase.storeLanguageDisplayName(selectedLanguageDisplayName)
                        storedLanguageUseCase.storeLanguageUrlPrefix(selectedLanguageUrlPrefix)
                        return@onErrorResumeNext translationsRepository.getTranslations(selectedLanguage)
                            .subscribeOn(subscribeOnScheduler)
                            .observeOn(observeOnScheduler)
                    }
                    // Other errors are thrown back out so the stream still fails.
                    throw error
                }
                .subscribeSingle(onTranslationsFetched, onTranslationsFetchingError)
        }
    }

    fun fetchFromCache(
        onTranslationsFetched: Consumer<Map<String, String>>,
        onTranslationsFetchingError: Consumer<Throwable>
    ): Disposable {
        // Reads cached translations for the currently stored language, with no network request and
        // no English fallback.
        return translationsRepository.getTranslationsFromCache(storedLanguageUseCase.getLanguage())
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onTranslationsFetched, onTranslationsFetchingError)
    }

    fun fetchNewLanguage(
        newLanguage: String,
        onTranslationsFetched: Consumer<Map<String, String>>,
        onTranslationsFetchingError: Consumer<Throwable>
    ): Disposable {
        // Requests the given language without storing it and without the NoContentException
        // fallback, so persisting the choice is left to the caller.
        return translationsRepository.getTranslations(newLanguage)
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeSingle(onTranslationsFetched, onTranslationsFetchingError)
    }

}
