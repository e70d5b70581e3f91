/*
 * Produces GetAboutUseCase from an AboutRepository holder and two Scheduler holders. The holders
 * are stored unchanged. Every get() resolves all three and builds a new use case through
 * newInstance(), which callers may also use directly with values they already hold.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.AboutRepository;

public final class GetAboutUseCase_Factory implements Factory<GetAboutUseCase> {
  private final Provider<AboutRepository> aboutRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetAboutUseCase_Factory(Provider<AboutRepository> aboutRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.aboutRepositoryProvider = aboutRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetAboutUseCase get() {
    // Both scheduler holders are Scheduler, so only position tells them apart: subscribe-on second,
    // observe-on third.
    return newInstance(aboutRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static twin of the constructor. It does not touch the holders, so nothing is resolved until
   * get() runs.
   */
  public static GetAboutUseCase_Factory create(Provider<AboutRepository> aboutRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetAboutUseCase_Factory(aboutRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetAboutUseCase newInstance(AboutRepository aboutRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    // Values reach the use case in the same order and without checks, so a null scheduler passes
    // through.
    return new GetAboutUseCase(aboutRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
