package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.ChampionshipsRepository;

/**
 * Makes a new GetActiveChampionshipUseCase on every get(). StoredActiveChampionshipUseCase comes
 * from its own holder, so whether it is shared depends on that holder, not on this class.
 */
public final class GetActiveChampionshipUseCase_Factory implements Factory<GetActiveChampionshipUseCase> {
  private final a_2<ChampionshipsRepository> championshipsRepositoryProvider;

  private final a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetActiveChampionshipUseCase_Factory(
      a_2<ChampionshipsRepository> championshipsRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.championshipsRepositoryProvider = championshipsRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetActiveChampionshipUseCase get() {
    // Order follows newInstance. Subscribe-on (third) and observe-on (fourth) are the same type,
    // and the compiler would accept them swapped.
    return newInstance(championshipsRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetActiveChampionshipUseCase_Factory create(
      a_2<ChampionshipsRepository> championshipsRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetActiveChampionshipUseCase_Factory(championshipsRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Keep this order equal to get() if parameters are added or moved.
   */
  public static GetActiveChampionshipUseCase newInstance(
      ChampionshipsRepository championshipsRepository,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetActiveChampionshipUseCase(championshipsRepository, storedActiveChampionshipUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
