/*
 * Produces GetEVillageWelcomeUseCase from an EVillageWelcomeRepository holder and the subscribe-on
 * and observe-on Scheduler holders. The holders are stored at construction and read only in get(),
 * which passes their values to newInstance() and returns a new use case on each call.
 * newInstance() can also be called directly with values already resolved.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.EVillageWelcomeRepository;

public final class GetEVillageWelcomeUseCase_Factory implements Factory<GetEVillageWelcomeUseCase> {
  /**
   * Resolved on every get(), and the factory keeps no reference to the repository it receives.
   */
  private final Provider<EVillageWelcomeRepository> eVillageWelcomeRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetEVillageWelcomeUseCase_Factory(
      Provider<EVillageWelcomeRepository> eVillageWelcomeRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.eVillageWelcomeRepositoryProvider = eVillageWelcomeRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetEVillageWelcomeUseCase get() {
    // The two Scheduler holders differ only by position: subscribe-on second, observe-on third. Swapping
    // them still compiles.
    return newInstance(eVillageWelcomeRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Creating the factory calls no holder, so a failing dependency appears only at get().
   */
  public static GetEVillageWelcomeUseCase_Factory create(
      Provider<EVillageWelcomeRepository> eVillageWelcomeRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetEVillageWelcomeUseCase_Factory(eVillageWelcomeRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetEVillageWelcomeUseCase newInstance(
      EVillageWelcomeRepository eVillageWelcomeRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // Nothing is checked on the way: each value, null included, reaches the use case constructor
    // as passed.
    return new GetEVillageWelcomeUseCase(eVillageWelcomeRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
