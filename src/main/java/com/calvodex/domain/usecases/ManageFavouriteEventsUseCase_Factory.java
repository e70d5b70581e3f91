package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.FavouriteEventsRepository;

/**
 * Uses the same FavouriteEventsRepository type as the race-events and mark-favourite factories.
 * Whether they share one repository depends on the provider each receives.
 */
public final class ManageFavouriteEventsUseCase_Factory implements b_2<ManageFavouriteEventsUseCase> {
  private final a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  /**
   * Providers are stored unchecked, so a null one fails only when get() is called.
   */
  public ManageFavouriteEventsUseCase_Factory(
      a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.favouriteEventsRepositoryProvider = favouriteEventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public ManageFavouriteEventsUseCase get() {
    // Each provider is asked once per call, repository first, and a fresh use case is returned
    // each time.
    return newInstance(favouriteEventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static ManageFavouriteEventsUseCase_Factory create(
      a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new ManageFavouriteEventsUseCase_Factory(favouriteEventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * The two q_2 values are kept apart by position only: subscribe-on first, observe-on second.
   */
  public static ManageFavouriteEventsUseCase newInstance(
      FavouriteEventsRepository favouriteEventsRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new ManageFavouriteEventsUseCase(favouriteEventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
