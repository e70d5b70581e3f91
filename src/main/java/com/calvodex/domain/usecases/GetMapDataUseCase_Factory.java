package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.EventsRepository;
import repositories.MapFiltersRepository;
import repositories.MapRepository;
import repositories.ZonesRepository;

/**
 * Makes a new GetMapDataUseCase on every get() and resolves all six holders each time. This class
 * stores no instance.
 */
public final class GetMapDataUseCase_Factory implements Factory<GetMapDataUseCase> {
  private final a_2<MapRepository> mapRepositoryProvider;

  private final a_2<ZonesRepository> zonesRepositoryProvider;

  private final a_2<EventsRepository> eventsRepositoryProvider;

  private final a_2<MapFiltersRepository> mapFiltersRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetMapDataUseCase_Factory(a_2<MapRepository> mapRepositoryProvider,
      a_2<ZonesRepository> zonesRepositoryProvider,
      a_2<EventsRepository> eventsRepositoryProvider,
      a_2<MapFiltersRepository> mapFiltersRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.zonesRepositoryProvider = zonesRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.mapFiltersRepositoryProvider = mapFiltersRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetMapDataUseCase get() {
    // Holders are resolved in constructor order. The four repositories have distinct types, but
    // the last two are both q_2. Subscribe-on must stay fifth and observe-on sixth, because a swap
    // compiles without error.
    return newInstance(mapRepositoryProvider.get(), zonesRepositoryProvider.get(), eventsRepositoryProvider.get(), mapFiltersRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetMapDataUseCase_Factory create(a_2<MapRepository> mapRepositoryProvider,
      a_2<ZonesRepository> zonesRepositoryProvider,
      a_2<EventsRepository> eventsRepositoryProvider,
      a_2<MapFiltersRepository> mapFiltersRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetMapDataUseCase_Factory(mapRepositoryProvider, zonesRepositoryProvider, eventsRepositoryProvider, mapFiltersRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Parameter order must match get() and the GetMapDataUseCase constructor. Change all three
   * together.
   */
  public static GetMapDataUseCase newInstance(MapRepository mapRepository,
      ZonesRepository zonesRepository, EventsRepository eventsRepository,
      MapFiltersRepository mapFiltersRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new GetMapDataUseCase(mapRepository, zonesRepository, eventsRepository, mapFiltersRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
