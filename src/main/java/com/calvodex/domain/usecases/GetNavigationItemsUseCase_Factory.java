/*
 * Supplies GetNavigationItemsUseCase, built from a NavigationsRepository holder and the
 * subscribe-on and observe-on Scheduler holders. The holders are kept unchanged. Each get()
 * resolves all three and routes them through newInstance(), giving a new use case per call.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.NavigationsRepository;

public final class GetNavigationItemsUseCase_Factory implements Factory<GetNavigationItemsUseCase> {
  /**
   * Queried on each get(), and the factory does not hold on to the repository.
   */
  private final Provider<NavigationsRepository> navigationsRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Stores the holders as passed, so a null one fails only later, with a NullPointerException in
   * get().
   */
  public GetNavigationItemsUseCase_Factory(
      Provider<NavigationsRepository> navigationsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.navigationsRepositoryProvider = navigationsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetNavigationItemsUseCase get() {
    // Both scheduler holders are Scheduler, so position alone sets their roles: subscribe-on second,
    // observe-on third.
    return newInstance(navigationsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static version of the constructor, and no holder is called until get().
   */
  public static GetNavigationItemsUseCase_Factory create(
      Provider<NavigationsRepository> navigationsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetNavigationItemsUseCase_Factory(navigationsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetNavigationItemsUseCase newInstance(
      NavigationsRepository navigationsRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // Arguments pass through as given, with no null check in the factory.
    return new GetNavigationItemsUseCase(navigationsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
