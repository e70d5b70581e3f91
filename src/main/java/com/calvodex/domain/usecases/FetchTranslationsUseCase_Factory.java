package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.LanguagesRepository;
import repositories.TranslationsRepository;

/**
 * Makes a new FetchTranslationsUseCase on every get() and resolves all five holders each time.
 * This class stores no instance.
 */
public final class FetchTranslationsUseCase_Factory implements Factory<FetchTranslationsUseCase> {
  private final a_2<TranslationsRepository> translationsRepositoryProvider;

  private final a_2<LanguagesRepository> languagesRepositoryProvider;

  private final a_2<StoredLanguageUseCase> storedLanguageUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public FetchTranslationsUseCase_Factory(
      a_2<TranslationsRepository> translationsRepositoryProvider,
      a_2<LanguagesRepository> languagesRepositoryProvider,
      a_2<StoredLanguageUseCase> storedLanguageUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.translationsRepositoryProvider = translationsRepositoryProvider;
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.storedLanguageUseCaseProvider = storedLanguageUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public FetchTranslationsUseCase get() {
    // Holders are resolved in constructor order. The last two are both q_2, so the type checker
    // won't catch a swap. Subscribe-on must stay fourth and observe-on fifth.
    return newInstance(translationsRepositoryProvider.get(), languagesRepositoryProvider.get(), storedLanguageUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static FetchTranslationsUseCase_Factory create(
      a_2<TranslationsRepository> translationsRepositoryProvider,
      a_2<LanguagesRepository> languagesRepositoryProvider,
      a_2<StoredLanguageUseCase> storedLanguageUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new FetchTranslationsUseCase_Factory(translationsRepositoryProvider, languagesRepositoryProvider, storedLanguageUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Parameter order must match get() and the FetchTranslationsUseCase constructor.
   */
  public static FetchTranslationsUseCase newInstance(
      TranslationsRepository translationsRepository, LanguagesRepository languagesRepository,
      StoredLanguageUseCase storedLanguageUseCase, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new FetchTranslationsUseCase(translationsRepository, languagesRepository, storedLanguageUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
