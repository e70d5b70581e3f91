package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.RaceRepository;

/**
 * Makes a new GetActiveRacesUseCase on every get(). Both stored use cases come from separate
 * holders, so whether they are shared is decided there.
 */
public final class GetActiveRacesUseCase_Factory implements Factory<GetActiveRacesUseCase> {
  private final a_2<RaceRepository> raceRepositoryProvider;

  private final a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final a_2<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetActiveRacesUseCase_Factory(a_2<RaceRepository> raceRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.raceRepositoryProvider = raceRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.storedActiveRaceUseCaseProvider = storedActiveRaceUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetActiveRacesUseCase get() {
    // Five holders are resolved in constructor order. The two q_2 values, subscribe-on fourth and
    // observe-on fifth, can be swapped without any compile error.
    return newInstance(raceRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), storedActiveRaceUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetActiveRacesUseCase_Factory create(a_2<RaceRepository> raceRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetActiveRacesUseCase_Factory(raceRepositoryProvider, storedActiveChampionshipUseCaseProvider, storedActiveRaceUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Parameter order must stay the same as in get() and the GetActiveRacesUseCase constructor.
   */
  public static GetActiveRacesUseCase newInstance(RaceRepository raceRepository,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      StoredActiveRaceUseCase storedActiveRaceUseCase, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetActiveRacesUseCase(raceRepository, storedActiveChampionshipUseCase, storedActiveRaceUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
