/*
 * Wraps three providers so that a GetPartnersUseCase can be built on demand. The constructor and
 * create() only store the providers, and get() resolves each one and hands the results to
 * newInstance, which calls the use-case constructor. The fields are final and set once, so the
 * factory holds no other state.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.PartnersRepository;

public final class GetPartnersUseCase_Factory implements Factory<GetPartnersUseCase> {
  private final Provider<PartnersRepository> partnersRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * No argument is checked here, so a null provider surfaces as a NullPointerException only when
   * get() dereferences it.
   */
  public GetPartnersUseCase_Factory(Provider<PartnersRepository> partnersRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.partnersRepositoryProvider = partnersRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetPartnersUseCase get() {
    // Java evaluates the arguments left to right, so the repository is resolved first; if it
    // throws, neither Scheduler provider is called.
    return newInstance(partnersRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetPartnersUseCase_Factory create(
      Provider<PartnersRepository> partnersRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetPartnersUseCase_Factory(partnersRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * The two Scheduler arguments look the same to the compiler, so only their position keeps them apart.
   */
  public static GetPartnersUseCase newInstance(PartnersRepository partnersRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new GetPartnersUseCase(partnersRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
