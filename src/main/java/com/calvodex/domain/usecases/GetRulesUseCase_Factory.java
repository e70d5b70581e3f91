package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.RulesRepository;

/**
 * Lazy builder for GetRulesUseCase over one repository and two q_2 providers. Nothing is resolved
 * before get().
 */
public final class GetRulesUseCase_Factory implements b_2<GetRulesUseCase> {
  private final a_2<RulesRepository> rulesRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetRulesUseCase_Factory(a_2<RulesRepository> rulesRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.rulesRepositoryProvider = rulesRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRulesUseCase get() {
    // Returns a new use case per call. The rules repository is fetched first, then subscribe-on
    // and observe-on.
    return newInstance(rulesRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRulesUseCase_Factory create(a_2<RulesRepository> rulesRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetRulesUseCase_Factory(rulesRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * The two q_2 arguments share a type, so their order is fixed only by position.
   */
  public static GetRulesUseCase newInstance(RulesRepository rulesRepository,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetRulesUseCase(rulesRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
