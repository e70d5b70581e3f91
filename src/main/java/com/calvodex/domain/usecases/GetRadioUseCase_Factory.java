/*
 * Produces a GetRadioUseCase from six dependencies held as providers. The constructor and create()
 * store them in final fields, get() resolves each one, and newInstance forwards the six values in
 * the same order to the use-case constructor. The drivers and race repositories come first, then
 * StoredActiveRaceUseCase, StoredActiveChampionshipUseCase and the two Scheduler values. Each
 * get() builds a new use case.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.DriversRepository;
import com.calvodex.domain.repositories.RaceRepository;

/**
 * The widest factory in this package: two repositories, two stored-active use cases and two Scheduler
 * values, all resolved lazily from providers.
 */
public final class GetRadioUseCase_Factory implements Factory<GetRadioUseCase> {
  private final Provider<DriversRepository> driversRepositoryProvider;

  private final Provider<RaceRepository> raceRepositoryProvider;

  /**
   * One of the two use-case dependencies. It is resolved third, so both repositories have already
   * been fetched when it is requested.
   */
  private final Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider;

  /**
   * Resolved fourth, directly after storedActiveRaceUseCaseProvider, and passed as a separate
   * constructor argument.
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * No provider is null-checked, so a missing one fails with a NullPointerException at the first
   * get(), not here.
   */
  public GetRadioUseCase_Factory(Provider<DriversRepository> driversRepositoryProvider,
      Provider<RaceRepository> raceRepositoryProvider,
      Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.driversRepositoryProvider = driversRepositoryProvider;
    this.raceRepositoryProvider = raceRepositoryProvider;
    this.storedActiveRaceUseCaseProvider = storedActiveRaceUseCaseProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRadioUseCase get() {
    // Java evaluates these six calls left to right. If the race repository provider (second)
    // throws, the two stored-active use cases and both Schedulers are never requested.
    return newInstance(driversRepositoryProvider.get(), raceRepositoryProvider.get(), storedActiveRaceUseCaseProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRadioUseCase_Factory create(
      Provider<DriversRepository> driversRepositoryProvider,
      Provider<RaceRepository> raceRepositoryProvider,
      Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetRadioUseCase_Factory(driversRepositoryProvider, raceRepositoryProvider, storedActiveRaceUseCaseProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * saruc and sacuc have different types, so only the pair of Scheduler parameters can be exchanged
   * without a compile error. Keep subscribe-on before observe-on.
   */
  public static GetRadioUseCase newInstance(DriversRepository driversRepository,
      RaceRepository raceRepository, StoredActiveRaceUseCase saruc, StoredActiveChampionshipUseCase sacuc,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    // Values are forwarded without checks, so a null returned by a provider reaches the
    // GetRadioUseCase constructor as is.
    return new GetRadioUseCase(driversRepository, raceRepository, saruc, sacuc, subscribeOnScheduler, observeOnScheduler);
  }
}
