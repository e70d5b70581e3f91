package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.NavigationsRepository;

/**
 * Makes a new GetNavigationItemsUseCase on every get(). No instance is kept here.
 */
public final class GetNavigationItemsUseCase_Factory implements Factory<GetNavigationItemsUseCase> {
  private final a_2<NavigationsRepository> navigationsRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetNavigationItemsUseCase_Factory(
      a_2<NavigationsRepository> navigationsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.navigationsRepositoryProvider = navigationsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetNavigationItemsUseCase get() {
    // Both scheduler holders are q_2, so position alone sets their roles: subscribe-on second,
    // observe-on third.
    return newInstance(navigationsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetNavigationItemsUseCase_Factory create(
      a_2<NavigationsRepository> navigationsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetNavigationItemsUseCase_Factory(navigationsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Builds from resolved values. Keep the order in step with get().
   */
  public static GetNavigationItemsUseCase newInstance(
      NavigationsRepository navigationsRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetNavigationItemsUseCase(navigationsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
