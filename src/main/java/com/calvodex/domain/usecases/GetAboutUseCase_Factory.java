package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.AboutRepository;

/**
 * Makes a new GetAboutUseCase per get() call. No instance is kept here.
 */
public final class GetAboutUseCase_Factory implements Factory<GetAboutUseCase> {
  private final a_2<AboutRepository> aboutRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetAboutUseCase_Factory(a_2<AboutRepository> aboutRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.aboutRepositoryProvider = aboutRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetAboutUseCase get() {
    // Both scheduler holders are q_2, so only position tells them apart: subscribe-on second,
    // observe-on third.
    return newInstance(aboutRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetAboutUseCase_Factory create(a_2<AboutRepository> aboutRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetAboutUseCase_Factory(aboutRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Builds from resolved values without going through the holders.
   */
  public static GetAboutUseCase newInstance(AboutRepository aboutRepository,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetAboutUseCase(aboutRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
