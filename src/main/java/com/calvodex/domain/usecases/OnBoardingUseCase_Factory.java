/*
 * Builds OnBoardingUseCase objects from four providers: app preferences, an onboarding repository
 * and two Scheduler values. create() and the constructor store them in final fields without
 * resolving anything. get() resolves them, and newInstance passes them to the use-case constructor
 * in the same order. Each get() call yields a new use case.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.preferences.AppPreferences;

import com.calvodex.domain.repositories.OnBoardingRepository;

/**
 * The only factory in this package that takes AppPreferences, held as sharedPrefsStoreProvider
 * next to the onboarding repository and the two Scheduler providers.
 */
public final class OnBoardingUseCase_Factory implements Factory<OnBoardingUseCase> {
  /**
   * Resolved first in get() and passed as the first constructor argument, ahead of the onboarding
   * repository.
   */
  private final Provider<AppPreferences> sharedPrefsStoreProvider;

  private final Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * No provider is null-checked, so a null one fails only when get() calls it.
   */
  public OnBoardingUseCase_Factory(Provider<AppPreferences> sharedPrefsStoreProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.sharedPrefsStoreProvider = sharedPrefsStoreProvider;
    this.onBoardingRepositoryProvider = onBoardingRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public OnBoardingUseCase get() {
    // Evaluated left to right, so an exception from the preferences provider means the repository
    // and both Scheduler providers are never called.
    return newInstance(sharedPrefsStoreProvider.get(), onBoardingRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static OnBoardingUseCase_Factory create(Provider<AppPreferences> sharedPrefsStoreProvider,
      Provider<OnBoardingRepository> onBoardingRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new OnBoardingUseCase_Factory(sharedPrefsStoreProvider, onBoardingRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * AppPreferences and OnBoardingRepository differ in type, but the two Scheduler parameters do not, so
   * only their position keeps them apart.
   */
  public static OnBoardingUseCase newInstance(AppPreferences sharedPrefsStore,
      OnBoardingRepository onBoardingRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // Values pass through without checks, so a null from any provider reaches the
    // OnBoardingUseCase constructor.
    return new OnBoardingUseCase(sharedPrefsStore, onBoardingRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
