/*
 * Lets callers obtain a ManageFavouriteEventsUseCase without knowing its dependencies. It keeps
 * providers for a favourite-events repository and two Scheduler values, and get() resolves them
 * and builds the use case through newInstance. Constructing the factory through create() or the
 * constructor resolves nothing, and each get() returns a new use case.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.FavouriteEventsRepository;

public final class ManageFavouriteEventsUseCase_Factory implements Factory<ManageFavouriteEventsUseCase> {
  /**
   * The same FavouriteEventsRepository type is used by MarkFavouriteEventsUseCase_Factory and
   * GetRaceEventsUseCase_Factory. Whether they all receive one shared instance depends on the
   * provider passed in.
   */
  private final Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public ManageFavouriteEventsUseCase_Factory(
      Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.favouriteEventsRepositoryProvider = favouriteEventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public ManageFavouriteEventsUseCase get() {
    // Evaluated left to right: the repository first, then the two Scheduler providers. An
    // exception from one stops the rest.
    return newInstance(favouriteEventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static ManageFavouriteEventsUseCase_Factory create(
      Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new ManageFavouriteEventsUseCase_Factory(favouriteEventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * The two Scheduler values are kept apart by position only: subscribe-on first, observe-on second.
   */
  public static ManageFavouriteEventsUseCase newInstance(
      FavouriteEventsRepository favouriteEventsRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    return new ManageFavouriteEventsUseCase(favouriteEventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
