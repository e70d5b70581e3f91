package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.TeamsRepository;

/**
 * Combines the teams repository with StoredActiveChampionshipUseCase. Every GetTeamsUseCase built
 * here also pulls that use case from its provider.
 */
public final class GetTeamsUseCase_Factory implements b_2<GetTeamsUseCase> {
  private final a_2<TeamsRepository> teamsRepositoryProvider;

  private final a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetTeamsUseCase_Factory(a_2<TeamsRepository> teamsRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.teamsRepositoryProvider = teamsRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetTeamsUseCase get() {
    // Four lookups per call, teams repository first and observe-on last. Nothing is cached between
    // calls.
    return newInstance(teamsRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetTeamsUseCase_Factory create(a_2<TeamsRepository> teamsRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetTeamsUseCase_Factory(teamsRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * sacuc is the StoredActiveChampionshipUseCase. The trailing q_2 pair must stay subscribe-on
   * then observe-on, as a swap would still compile.
   */
  public static GetTeamsUseCase newInstance(TeamsRepository teamsRepository,
      StoredActiveChampionshipUseCase sacuc, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetTeamsUseCase(teamsRepository, sacuc, subscribeOnScheduler, observeOnScheduler);
  }
}
