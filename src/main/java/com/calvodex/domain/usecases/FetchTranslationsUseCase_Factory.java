/*
 * Builds FetchTranslationsUseCase from five holders: the translations and languages repositories,
 * a StoredLanguageUseCase, and the subscribe-on and observe-on Scheduler holders. The holders are
 * kept in final fields and only queried in get(), which feeds their values to newInstance() in
 * parameter order. StoredLanguageUseCase belongs to this same package, so this use case receives
 * another use case as a dependency, not only repositories.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.LanguagesRepository;
import com.calvodex.domain.repositories.TranslationsRepository;

public final class FetchTranslationsUseCase_Factory implements Factory<FetchTranslationsUseCase> {
  /**
   * Queried on each get(), and the factory never caches the result.
   */
  private final Provider<TranslationsRepository> translationsRepositoryProvider;

  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  /**
   * Holds another use case from this package. Its get() is called on every factory get(), so
   * whether instances are shared is up to that holder.
   */
  private final Provider<StoredLanguageUseCase> storedLanguageUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public FetchTranslationsUseCase_Factory(
      Provider<TranslationsRepository> translationsRepositoryProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<StoredLanguageUseCase> storedLanguageUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.translationsRepositoryProvider = translationsRepositoryProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.storedLanguageUseCaseProvider = storedLanguageUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public FetchTranslationsUseCase get() {
    // Holders are resolved in constructor order. The last two are both Scheduler, so the type checker
    // won't catch a swap. Subscribe-on must stay fourth and observe-on fifth.
    return newInstance(translationsRepositoryProvider.get(), languagesRepositoryProvider.get(), storedLanguageUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Does the same as the constructor. Nothing is resolved yet, so a holder error shows up only on
   * the first get().
   */
  public static FetchTranslationsUseCase_Factory create(
      Provider<TranslationsRepository> translationsRepositoryProvider,
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<StoredLanguageUseCase> storedLanguageUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new FetchTranslationsUseCase_Factory(translationsRepositoryProvider, languagesRepositoryProvider, storedLanguageUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static FetchTranslationsUseCase newInstance(
      TranslationsRepository translationsRepository, LanguagesRepository languagesRepository,
      StoredLanguageUseCase storedLanguageUseCase, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // Arguments are forwarded unchanged, and the factory adds no checks, so nulls pass straight to
    // the use case.
    return new FetchTranslationsUseCase(translationsRepository, languagesRepository, storedLanguageUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
