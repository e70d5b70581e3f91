package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.OffSeasonWelcomeRepository;

/**
 * Holds providers for the welcome repository and two q_2 values, and defers every lookup to get().
 * A provider that is null or failing only shows up when a use case is requested.
 */
public final class GetOffSeasonWelcomeUseCase_Factory implements b_2<GetOffSeasonWelcomeUseCase> {
  private final a_2<OffSeasonWelcomeRepository> offSeasonWelcomeRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetOffSeasonWelcomeUseCase_Factory(
      a_2<OffSeasonWelcomeRepository> offSeasonWelcomeRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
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
      a_2<OffSeasonWelcomeRepository> offSeasonWelcomeRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetOffSeasonWelcomeUseCase_Factory(offSeasonWelcomeRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Subscribe-on comes before observe-on here and in the use-case constructor. Both are q_2, so
   * the compiler would not catch an exchange.
   */
  public static GetOffSeasonWelcomeUseCase newInstance(
      OffSeasonWelcomeRepository offSeasonWelcomeRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetOffSeasonWelcomeUseCase(offSeasonWelcomeRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
