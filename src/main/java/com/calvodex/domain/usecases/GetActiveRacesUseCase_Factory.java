/*
 * Supplies GetActiveRacesUseCase, built from a race repository, two stored-state use cases for the
 * active championship and the active race, and two Scheduler holders. The holders are kept as
 * given and resolved only in get(), which hands the five values to newInstance() in order. Each
 * get() builds a separate use case, and any sharing of the dependencies is left to the holders.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.RaceRepository;

public final class GetActiveRacesUseCase_Factory implements Factory<GetActiveRacesUseCase> {
  /**
   * Queried on every get(), and the factory does not remember the repository it returns.
   */
  private final Provider<RaceRepository> raceRepositoryProvider;

  /**
   * This field and the next hold use cases, not repositories. They have different types, so mixing
   * them up would not compile, unlike the two Scheduler holders.
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetActiveRacesUseCase_Factory(Provider<RaceRepository> raceRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.raceRepositoryProvider = raceRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.storedActiveRaceUseCaseProvider = storedActiveRaceUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetActiveRacesUseCase get() {
    // Five holders are resolved in constructor order. The two Scheduler values, subscribe-on fourth and
    // observe-on fifth, can be swapped without any compile error.
    return newInstance(raceRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), storedActiveRaceUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Does the same as the constructor and is just as lazy: no holder is called until get().
   */
  public static GetActiveRacesUseCase_Factory create(Provider<RaceRepository> raceRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetActiveRacesUseCase_Factory(raceRepositoryProvider, storedActiveChampionshipUseCaseProvider, storedActiveRaceUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetActiveRacesUseCase newInstance(RaceRepository raceRepository,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      StoredActiveRaceUseCase storedActiveRaceUseCase, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // The constructor receives the arguments unchanged and in this order, and the factory performs
    // no null checks.
    return new GetActiveRacesUseCase(raceRepository, storedActiveChampionshipUseCase, storedActiveRaceUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
