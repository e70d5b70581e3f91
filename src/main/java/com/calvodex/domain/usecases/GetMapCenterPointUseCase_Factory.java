package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

/**
 * The only dependencies are two q_2 holders of the same type, so nothing but their order tells
 * them apart.
 */
public final class GetMapCenterPointUseCase_Factory implements Factory<GetMapCenterPointUseCase> {
  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetMapCenterPointUseCase_Factory(a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetMapCenterPointUseCase get() {
    // Subscribe-on must be first and observe-on second. A reversed order compiles fine.
    return newInstance(subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetMapCenterPointUseCase_Factory create(
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetMapCenterPointUseCase_Factory(subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Keep this order identical to get().
   */
  public static GetMapCenterPointUseCase newInstance(q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetMapCenterPointUseCase(subscribeOnScheduler, observeOnScheduler);
  }
}
