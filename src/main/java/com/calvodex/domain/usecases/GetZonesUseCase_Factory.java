package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.EventsRepository;
import repositories.ZonesRepository;

/**
 * Draws on both the zones and events repositories. GetRaceEventsUseCase_Factory also takes an
 * EventsRepository; whether the two get the same object depends on the providers passed in.
 */
public final class GetZonesUseCase_Factory implements b_2<GetZonesUseCase> {
  private final a_2<ZonesRepository> zonesRepositoryProvider;

  private final a_2<EventsRepository> eventsRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetZonesUseCase_Factory(a_2<ZonesRepository> zonesRepositoryProvider,
      a_2<EventsRepository> eventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetZonesUseCase get() {
    // The zones repository is fetched before the events repository, then both q_2 values. Each
    // call builds a new use case.
    return newInstance(zonesRepositoryProvider.get(), eventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetZonesUseCase_Factory create(a_2<ZonesRepository> zonesRepositoryProvider,
      a_2<EventsRepository> eventsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetZonesUseCase_Factory(zonesRepositoryProvider, eventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Order matches the GetZonesUseCase constructor. The two q_2 parameters are the only pair the
   * compiler cannot keep apart.
   */
  public static GetZonesUseCase newInstance(ZonesRepository zonesRepository,
      EventsRepository eventsRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetZonesUseCase(zonesRepository, eventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
