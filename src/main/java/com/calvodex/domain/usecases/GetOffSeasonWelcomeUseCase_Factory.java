package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.OffSeasonWelcomeRepository;

/**
 * Holds providers for the welcome repository and two Scheduler values, and defers every lookup to get().
 * A provider that is null or failing only shows up when a use case is requested.
 */
public final class GetOffSeasonWelcomeUseCase_Factory implements Factory<GetOffSeasonWelcomeUseCase> {
  private final Provider<OffSeasonWelcomeRepository> offSeasonWelcomeRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetOffSeasonWelcomeUseCase_Factory(
      Provider<OffSeasonWelcomeRepository> offSeasonWelcomeRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.offSeasonWelcomeRepositoryProvider = offSeasonWelcomeRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetOffSeasonWelcomeUseCase get() {
    // Each call yields a fresh use case. The three providers are asked in argument order:
    // repository first, then subscribe-on, then observe-on.
    return newInstance(offSeasonWelcomeRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetOffSeasonWelcomeUseCase_Factory create(
      Provider<OffSeasonWelcomeRepository> offSeasonWelcomeRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetOffSeasonWelcomeUseCase_Factory(offSeasonWelcomeRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Subscribe-on comes before observe-on here and in the use-case constructor. Both are Scheduler, so
   * the compiler would not catch an exchange.
   */
  public static GetOffSeasonWelcomeUseCase newInstance(
      OffSeasonWelcomeRepository offSeasonWelcomeRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    return new GetOffSeasonWelcomeUseCase(offSeasonWelcomeRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
