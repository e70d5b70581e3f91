package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.PartnersRepository;

/**
 * Deferred builder for GetPartnersUseCase. The constructor only stores the three providers without
 * calling or checking them.
 */
public final class GetPartnersUseCase_Factory implements b_2<GetPartnersUseCase> {
  private final a_2<PartnersRepository> partnersRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetPartnersUseCase_Factory(a_2<PartnersRepository> partnersRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.partnersRepositoryProvider = partnersRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetPartnersUseCase get() {
    // No instance is cached. Each get() constructs another use case from whatever the providers
    // return at that moment.
    return newInstance(partnersRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetPartnersUseCase_Factory create(
      a_2<PartnersRepository> partnersRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetPartnersUseCase_Factory(partnersRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * The two q_2 arguments look the same to the compiler, so only their position keeps them apart.
   */
  public static GetPartnersUseCase newInstance(PartnersRepository partnersRepository,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetPartnersUseCase(partnersRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
