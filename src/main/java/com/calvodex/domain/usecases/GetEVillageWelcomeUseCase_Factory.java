package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.EVillageWelcomeRepository;

/**
 * Makes a new GetEVillageWelcomeUseCase per get(). This class stores no instance.
 */
public final class GetEVillageWelcomeUseCase_Factory implements Factory<GetEVillageWelcomeUseCase> {
  private final a_2<EVillageWelcomeRepository> eVillageWelcomeRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetEVillageWelcomeUseCase_Factory(
      a_2<EVillageWelcomeRepository> eVillageWelcomeRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.eVillageWelcomeRepositoryProvider = eVillageWelcomeRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetEVillageWelcomeUseCase get() {
    // The two q_2 holders differ only by position: subscribe-on second, observe-on third. Swapping
    // them still compiles.
    return newInstance(eVillageWelcomeRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetEVillageWelcomeUseCase_Factory create(
      a_2<EVillageWelcomeRepository> eVillageWelcomeRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetEVillageWelcomeUseCase_Factory(eVillageWelcomeRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Parameter order must match get() and the constructor.
   */
  public static GetEVillageWelcomeUseCase newInstance(
      EVillageWelcomeRepository eVillageWelcomeRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetEVillageWelcomeUseCase(eVillageWelcomeRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
