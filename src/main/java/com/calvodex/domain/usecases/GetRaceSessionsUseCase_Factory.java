/*
 * Builds a GetRaceSessionsUseCase from five providers: two repositories, a
 * StoredActiveChampionshipUseCase and two Scheduler values. create() and the constructor only
 * store them, and get() resolves all five in declaration order. newInstance then forwards them
 * unchanged to the use-case constructor. Each get() call creates a new GetRaceSessionsUseCase.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.DriversRepository;
import com.calvodex.domain.repositories.RaceSessionsRepository;

/**
 * Implements Dagger's Factory, so callers obtain a GetRaceSessionsUseCase through get() rather
 * than by calling the constructor.
 */
public final class GetRaceSessionsUseCase_Factory implements Factory<GetRaceSessionsUseCase> {
  private final Provider<RaceSessionsRepository> raceSessionsRepositoryProvider;

  private final Provider<DriversRepository> driversRepositoryProvider;

  /**
   * Supplies another use case rather than a repository. It is resolved third in get(), between the
   * drivers repository and the Scheduler providers.
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * The parameter order is the same here, in create() and in newInstance(), so the fields line up
   * with the use-case constructor's arguments.
   */
  public GetRaceSessionsUseCase_Factory(
      Provider<RaceSessionsRepository> raceSessionsRepositoryProvider,
      Provider<DriversRepository> driversRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.raceSessionsRepositoryProvider = raceSessionsRepositoryProvider;
    this.driversRepositoryProvider = driversRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRaceSessionsUseCase get() {
    // Left-to-right argument evaluation fixes the resolution order: if an earlier provider throws,
    // the later ones are never called, including the StoredActiveChampionshipUseCase provider.
    return newInstance(raceSessionsRepositoryProvider.get(), driversRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRaceSessionsUseCase_Factory create(
      Provider<RaceSessionsRepository> raceSessionsRepositoryProvider,
      Provider<DriversRepository> driversRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetRaceSessionsUseCase_Factory(raceSessionsRepositoryProvider, driversRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * sacuc is the StoredActiveChampionshipUseCase. It sits between the repositories and the two Scheduler
   * values, which must stay subscribe-on then observe-on because the compiler cannot tell them
   * apart.
   */
  public static GetRaceSessionsUseCase newInstance(RaceSessionsRepository raceSessionsRepository,
      DriversRepository driversRepository, StoredActiveChampionshipUseCase sacuc,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new GetRaceSessionsUseCase(raceSessionsRepository, driversRepository, sacuc, subscribeOnScheduler, observeOnScheduler);
  }
}
