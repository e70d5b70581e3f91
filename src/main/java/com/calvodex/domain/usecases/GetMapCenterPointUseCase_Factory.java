/*
 * Creates GetMapCenterPointUseCase, which takes no repository, only a subscribe-on Scheduler and
 * an observe-on Scheduler. The two holders are stored as given. get() resolves both in that order
 * and passes them to newInstance(), returning a new use case on every call.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * The only dependencies are two Scheduler holders of the same type, so nothing but their order tells
 * them apart.
 */
public final class GetMapCenterPointUseCase_Factory implements Factory<GetMapCenterPointUseCase> {
  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetMapCenterPointUseCase_Factory(Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetMapCenterPointUseCase get() {
    // Builds a separate use case on each call, and whether those use cases share schedulers is up
    // to the holders.
    return newInstance(subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetMapCenterPointUseCase_Factory create(
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    // Holders are not called here.
    return new GetMapCenterPointUseCase_Factory(subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetMapCenterPointUseCase newInstance(Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    return new GetMapCenterPointUseCase(subscribeOnScheduler, observeOnScheduler);
  }
}
