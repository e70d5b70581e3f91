/*
 * Turns four stored providers into a GetRaceEventsUseCase. create() and the public constructor
 * store them in final fields, get() resolves them, and newInstance passes the results by position
 * to the use-case constructor. A new use case is built on every get() call, while whether the
 * resolved dependencies are shared depends on the providers supplied.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.EventsRepository;
import com.calvodex.domain.repositories.FavouriteEventsRepository;

/**
 * Needs both the events and the favourite-events repositories alongside the two Scheduler values. All
 * four are fetched only when get() runs.
 */
public final class GetRaceEventsUseCase_Factory implements Factory<GetRaceEventsUseCase> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  /**
   * Resolved second in get(), after the events repository, and passed as the second constructor
   * argument.
   */
  private final Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Stores the providers without validating them, so a null one is only detected by the
   * NullPointerException thrown from get().
   */
  public GetRaceEventsUseCase_Factory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.favouriteEventsRepositoryProvider = favouriteEventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRaceEventsUseCase get() {
    // Arguments are evaluated left to right, so an exception from any provider stops the later
    // ones from being called and no use case is returned.
    return newInstance(eventsRepositoryProvider.get(), favouriteEventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRaceEventsUseCase_Factory create(
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetRaceEventsUseCase_Factory(eventsRepositoryProvider, favouriteEventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Argument order mirrors the GetRaceEventsUseCase constructor. The repositories differ in type,
   * but the two trailing Scheduler parameters do not, so a swap there compiles silently.
   */
  public static GetRaceEventsUseCase newInstance(EventsRepository eventsRepository,
      FavouriteEventsRepository favouriteEventsRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    return new GetRaceEventsUseCase(eventsRepository, favouriteEventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
