/*
 * Builds MarkFavouriteEventsUseCase objects from three stored providers: a favourite-events
 * repository and two Scheduler values. The constructor and create() only keep the providers, and
 * get() resolves them and passes the values through newInstance to the use-case constructor. Its
 * dependency list matches ManageFavouriteEventsUseCase_Factory, yet it builds a different use-case
 * type.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.FavouriteEventsRepository;

/**
 * Implements Dagger's Factory, and get() is the only method here that touches the providers.
 */
public final class MarkFavouriteEventsUseCase_Factory implements Factory<MarkFavouriteEventsUseCase> {
  private final Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Providers are stored unchecked, so a null one surfaces as a NullPointerException from get()
   * rather than here.
   */
  public MarkFavouriteEventsUseCase_Factory(
      Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.favouriteEventsRepositoryProvider = favouriteEventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public MarkFavouriteEventsUseCase get() {
    // The repository provider is read first, then both Scheduler providers. Each call returns a new
    // instance.
    return newInstance(favouriteEventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static MarkFavouriteEventsUseCase_Factory create(
      Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new MarkFavouriteEventsUseCase_Factory(favouriteEventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Argument order follows the use-case constructor. Exchanging the two Scheduler values would compile
   * but swap their roles.
   */
  public static MarkFavouriteEventsUseCase newInstance(
      FavouriteEventsRepository favouriteEventsRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // If a provider returned null, that null is passed on to the use-case constructor unchanged.
    return new MarkFavouriteEventsUseCase(favouriteEventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
