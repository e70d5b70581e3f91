package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.DriversRepository;
import repositories.RaceRepository;

/**
 * The widest factory in this package: two repositories, two stored-active use cases and two q_2
 * values, all resolved lazily from providers.
 */
public final class GetRadioUseCase_Factory implements b_2<GetRadioUseCase> {
  private final a_2<DriversRepository> driversRepositoryProvider;

  private final a_2<RaceRepository> raceRepositoryProvider;

  private final a_2<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider;

  private final a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  /**
   * Stores the six providers as given, without null checks. A missing one fails on the first
   * get().
   */
  public GetRadioUseCase_Factory(a_2<DriversRepository> driversRepositoryProvider,
      a_2<RaceRepository> raceRepositoryProvider,
      a_2<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.driversRepositoryProvider = driversRepositoryProvider;
    this.raceRepositoryProvider = raceRepositoryProvider;
    this.storedActiveRaceUseCaseProvider = storedActiveRaceUseCaseProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRadioUseCase get() {
    // Six lookups per call, in argument order, with the stored active race before the stored
    // active championship. Each call returns a separate use case.
    return newInstance(driversRepositoryProvider.get(), raceRepositoryProvider.get(), storedActiveRaceUseCaseProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRadioUseCase_Factory create(
      a_2<DriversRepository> driversRepositoryProvider,
      a_2<RaceRepository> raceRepositoryProvider,
      a_2<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetRadioUseCase_Factory(driversRepositoryProvider, raceRepositoryProvider, storedActiveRaceUseCaseProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * saruc and sacuc have different types, so only the pair of q_2 parameters can be exchanged
   * without a compile error. Keep subscribe-on before observe-on.
   */
  public static GetRadioUseCase newInstance(DriversRepository driversRepository,
      RaceRepository raceRepository, StoredActiveRaceUseCase saruc, StoredActiveChampionshipUseCase sacuc,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetRadioUseCase(driversRepository, raceRepository, saruc, sacuc, subscribeOnScheduler, observeOnScheduler);
  }
}
