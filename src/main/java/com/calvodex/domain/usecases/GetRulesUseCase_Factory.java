/*
 * Supplies GetRulesUseCase instances on request from a rules repository provider and two Scheduler
 * providers. get() resolves the three providers and passes them through newInstance to the
 * use-case constructor, producing a new object on every call.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.RulesRepository;

/**
 * Lazy builder for GetRulesUseCase over one repository and two Scheduler providers. Nothing is resolved
 * before get().
 */
public final class GetRulesUseCase_Factory implements Factory<GetRulesUseCase> {
  private final Provider<RulesRepository> rulesRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Only stores its arguments, so a null provider is not caught until get() calls it.
   */
  public GetRulesUseCase_Factory(Provider<RulesRepository> rulesRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.rulesRepositoryProvider = rulesRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRulesUseCase get() {
    // Resolution order is repository, subscribe-on Scheduler, observe-on Scheduler, because Java
    // evaluates arguments left to right. If one call throws, the rest are skipped.
    return newInstance(rulesRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor, which it calls directly.
   */
  public static GetRulesUseCase_Factory create(Provider<RulesRepository> rulesRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetRulesUseCase_Factory(rulesRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * The two Scheduler arguments share a type, so their order is fixed only by position.
   */
  public static GetRulesUseCase newInstance(RulesRepository rulesRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new GetRulesUseCase(rulesRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
