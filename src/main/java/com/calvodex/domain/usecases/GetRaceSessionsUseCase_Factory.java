package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.DriversRepository;
import repositories.RaceSessionsRepository;

/**
 * Besides two repositories, this factory injects StoredActiveChampionshipUseCase. Building a
 * session use case therefore also pulls that use case from its provider each time.
 */
public final class GetRaceSessionsUseCase_Factory implements b_2<GetRaceSessionsUseCase> {
  private final a_2<RaceSessionsRepository> raceSessionsRepositoryProvider;

  private final a_2<DriversRepository> driversRepositoryProvider;

  private final a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetRaceSessionsUseCase_Factory(
      a_2<RaceSessionsRepository> raceSessionsRepositoryProvider,
      a_2<DriversRepository> driversRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.raceSessionsRepositoryProvider = raceSessionsRepositoryProvider;
    this.driversRepositoryProvider = driversRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRaceSessionsUseCase get() {
    // Five provider lookups per call, in order: sessions repository, drivers repository, stored
    // active championship, subscribe-on, observe-on. A null provider surfaces here as a
    // NullPointerException, not at construction.
    return newInstance(raceSessionsRepositoryProvider.get(), driversRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRaceSessionsUseCase_Factory create(
      a_2<RaceSessionsRepository> raceSessionsRepositoryProvider,
      a_2<DriversRepository> driversRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetRaceSessionsUseCase_Factory(raceSessionsRepositoryProvider, driversRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * sacuc is the StoredActiveChampionshipUseCase. It sits between the repositories and the two q_2
   * values, which must stay subscribe-on then observe-on because the compiler cannot tell them
   * apart.
   */
  public static GetRaceSessionsUseCase newInstance(RaceSessionsRepository raceSessionsRepository,
      DriversRepository driversRepository, StoredActiveChampionshipUseCase sacuc,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetRaceSessionsUseCase(raceSessionsRepository, driversRepository, sacuc, subscribeOnScheduler, observeOnScheduler);
  }
}
