package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import preferences.AppPreferences;

import repositories.OnBoardingRepository;

/**
 * The only factory in this package that takes AppPreferences, held as sharedPrefsStoreProvider
 * next to the onboarding repository and the two q_2 providers.
 */
public final class OnBoardingUseCase_Factory implements b_2<OnBoardingUseCase> {
  private final a_2<AppPreferences> sharedPrefsStoreProvider;

  private final a_2<OnBoardingRepository> onBoardingRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  /**
   * No provider is checked for null here, so a null one fails when get() first runs.
   */
  public OnBoardingUseCase_Factory(a_2<AppPreferences> sharedPrefsStoreProvider,
      a_2<OnBoardingRepository> onBoardingRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.sharedPrefsStoreProvider = sharedPrefsStoreProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public OnBoardingUseCase get() {
    // Preferences are fetched first, then the repository, subscribe-on and observe-on. Every call
    // constructs a new OnBoardingUseCase.
    return newInstance(sharedPrefsStoreProvider.get(), onBoardingRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static OnBoardingUseCase_Factory create(a_2<AppPreferences> sharedPrefsStoreProvider,
      a_2<OnBoardingRepository> onBoardingRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new OnBoardingUseCase_Factory(sharedPrefsStoreProvider, onBoardingRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * AppPreferences and OnBoardingRepository differ in type, but the two q_2 parameters do not, so
   * only their position keeps them apart.
   */
  public static OnBoardingUseCase newInstance(AppPreferences sharedPrefsStore,
      OnBoardingRepository onBoardingRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new OnBoardingUseCase(sharedPrefsStore, onBoardingRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
