package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.EventsRepository;
import repositories.FavouriteEventsRepository;

/**
 * Needs both the events and the favourite-events repositories alongside the two q_2 values. All
 * four are fetched only when get() runs.
 */
public final class GetRaceEventsUseCase_Factory implements b_2<GetRaceEventsUseCase> {
  private final a_2<EventsRepository> eventsRepositoryProvider;

  private final a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetRaceEventsUseCase_Factory(a_2<EventsRepository> eventsRepositoryProvider,
      a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.favouriteEventsRepositoryProvider = favouriteEventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetRaceEventsUseCase get() {
    // Providers are queried left to right, events repository first and observe-on last, once per
    // call. A new use case is returned every time.
    return newInstance(eventsRepositoryProvider.get(), favouriteEventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetRaceEventsUseCase_Factory create(
      a_2<EventsRepository> eventsRepositoryProvider,
      a_2<FavouriteEventsRepository> favouriteEventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetRaceEventsUseCase_Factory(eventsRepositoryProvider, favouriteEventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Argument order mirrors the GetRaceEventsUseCase constructor. The repositories differ in type,
   * but the two trailing q_2 parameters do not, so a swap there compiles silently.
   */
  public static GetRaceEventsUseCase newInstance(EventsRepository eventsRepository,
      FavouriteEventsRepository favouriteEventsRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetRaceEventsUseCase(eventsRepository, favouriteEventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
