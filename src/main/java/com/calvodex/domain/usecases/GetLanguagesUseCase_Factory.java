package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.LanguagesRepository;

/**
 * Makes a new GetLanguagesUseCase on every get(). No instance is kept.
 */
public final class GetLanguagesUseCase_Factory implements Factory<GetLanguagesUseCase> {
  private final a_2<LanguagesRepository> languagesRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetLanguagesUseCase_Factory(a_2<LanguagesRepository> languagesRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetLanguagesUseCase get() {
    // Subscribe-on (second) and observe-on (third) are both q_2, so a swap is not caught by the
    // compiler.
    return newInstance(languagesRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetLanguagesUseCase_Factory create(
      a_2<LanguagesRepository> languagesRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetLanguagesUseCase_Factory(languagesRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Builds from resolved values without holders.
   */
  public static GetLanguagesUseCase newInstance(LanguagesRepository languagesRepository,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetLanguagesUseCase(languagesRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
