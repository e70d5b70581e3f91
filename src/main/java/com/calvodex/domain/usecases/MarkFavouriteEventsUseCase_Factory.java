package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.FavouriteEventsRepository;

/**
 * Same shape as ManageFavouriteEventsUseCase_Factory and takes the same repository type, but it
 * produces MarkFavouriteEventsUseCase.
 */
public final class MarkFavouriteEventsUseCase_Factory implements b_2<MarkFavouriteEventsUseCase> {
  private final a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public MarkFavouriteEventsUseCase_Factory(
      a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.favouriteEventsRepositoryProvider = favouriteEventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public MarkFavouriteEventsUseCase get() {
    // The repository provider is read first, then both q_2 providers. Each call returns a new
    // instance.
    return newInstance(favouriteEventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static MarkFavouriteEventsUseCase_Factory create(
      a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new MarkFavouriteEventsUseCase_Factory(favouriteEventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Argument order follows the use-case constructor. Exchanging the two q_2 values would compile
   * but swap their roles.
   */
  public static MarkFavouriteEventsUseCase newInstance(
      FavouriteEventsRepository favouriteEventsRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new MarkFavouriteEventsUseCase(favouriteEventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
