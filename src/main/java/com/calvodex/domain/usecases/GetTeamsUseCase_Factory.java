/*
 * Creates GetTeamsUseCase objects from four providers: the teams repository, a
 * StoredActiveChampionshipUseCase and two Scheduler values. The constructor and create() store
 * them, get() resolves them in that order, and newInstance passes them unchanged to the use-case
 * constructor. No dependency is resolved before get(), and every get() call builds a new use case.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.TeamsRepository;

public final class GetTeamsUseCase_Factory implements Factory<GetTeamsUseCase> {
  private final Provider<TeamsRepository> teamsRepositoryProvider;

  /**
   * Holds a use case, not a repository, as a dependency. It is resolved second in get(), after the
   * teams repository.
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Stores the providers without checks, so a null one fails only when get() dereferences it.
   */
  public GetTeamsUseCase_Factory(Provider<TeamsRepository> teamsRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.teamsRepositoryProvider = teamsRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetTeamsUseCase get() {
    // Arguments are evaluated left to right, so a teams repository provider that throws leaves the
    // other three providers uncalled.
    return newInstance(teamsRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetTeamsUseCase_Factory create(Provider<TeamsRepository> teamsRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetTeamsUseCase_Factory(teamsRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * sacuc is the StoredActiveChampionshipUseCase. The trailing Scheduler pair must stay subscribe-on
   * then observe-on, as a swap would still compile.
   */
  public static GetTeamsUseCase newInstance(TeamsRepository teamsRepository,
      StoredActiveChampionshipUseCase sacuc, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    return new GetTeamsUseCase(teamsRepository, sacuc, subscribeOnScheduler, observeOnScheduler);
  }
}
