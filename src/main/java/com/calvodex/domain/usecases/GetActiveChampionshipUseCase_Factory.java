/*
 * Builds GetActiveChampionshipUseCase from a championships repository, a
 * StoredActiveChampionshipUseCase, and the subscribe-on and observe-on Scheduler holders. The
 * holders are only stored at construction. get() reads all four left to right and passes the
 * values to newInstance(), so each call gives a new use case. The stored-championship dependency
 * is itself a use case from this package.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.ChampionshipsRepository;

public final class GetActiveChampionshipUseCase_Factory implements Factory<GetActiveChampionshipUseCase> {
  private final Provider<ChampionshipsRepository> championshipsRepositoryProvider;

  /**
   * Unlike the repository holder, this one yields a use case. Its get() is called on every factory
   * get().
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetActiveChampionshipUseCase_Factory(
      Provider<ChampionshipsRepository> championshipsRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.championshipsRepositoryProvider = championshipsRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetActiveChampionshipUseCase get() {
    // The last two arguments are both Scheduler, so only their position keeps subscribe-on third
    // and observe-on fourth. Swapping them would still compile.
    return newInstance(championshipsRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetActiveChampionshipUseCase_Factory create(
      Provider<ChampionshipsRepository> championshipsRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    // No holder is resolved here, so holder failures show up at the first get().
    return new GetActiveChampionshipUseCase_Factory(championshipsRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetActiveChampionshipUseCase newInstance(
      ChampionshipsRepository championshipsRepository,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new GetActiveChampionshipUseCase(championshipsRepository, storedActiveChampionshipUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
