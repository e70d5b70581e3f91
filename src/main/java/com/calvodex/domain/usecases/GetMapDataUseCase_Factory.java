/*
 * Assembles GetMapDataUseCase from four repository holders, for the map, zones, events and map
 * filters, plus the subscribe-on and observe-on Scheduler holders. The constructor and create()
 * only store the six holders. get() resolves them left to right and hands the values to
 * newInstance(), so every call builds a new use case. newInstance() serves callers that already
 * hold resolved values.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.EventsRepository;
import com.calvodex.domain.repositories.MapFiltersRepository;
import com.calvodex.domain.repositories.MapRepository;
import com.calvodex.domain.repositories.ZonesRepository;

public final class GetMapDataUseCase_Factory implements Factory<GetMapDataUseCase> {
  /**
   * Each repository holder is queried once per get(), and the factory keeps none of the
   * repositories returned.
   */
  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<ZonesRepository> zonesRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<MapFiltersRepository> mapFiltersRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Stores the holders exactly as passed. None is checked for null, so a null holder shows up as a
   * NullPointerException at get().
   */
  public GetMapDataUseCase_Factory(Provider<MapRepository> mapRepositoryProvider,
      Provider<ZonesRepository> zonesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<MapFiltersRepository> mapFiltersRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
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
    // the last two are both Scheduler. Subscribe-on must stay fifth and observe-on sixth, because a swap
    // compiles without error.
    return newInstance(mapRepositoryProvider.get(), zonesRepositoryProvider.get(), eventsRepositoryProvider.get(), mapFiltersRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static counterpart of the constructor. It calls no holder, so a dependency that cannot be
   * provided fails only at the first get().
   */
  public static GetMapDataUseCase_Factory create(Provider<MapRepository> mapRepositoryProvider,
      Provider<ZonesRepository> zonesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<MapFiltersRepository> mapFiltersRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetMapDataUseCase_Factory(mapRepositoryProvider, zonesRepositoryProvider, eventsRepositoryProvider, mapFiltersRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetMapDataUseCase newInstance(MapRepository mapRepository,
      ZonesRepository zonesRepository, EventsRepository eventsRepository,
      MapFiltersRepository mapFiltersRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // All six values are forwarded unchanged and in order, and the factory does not reject nulls.
    return new GetMapDataUseCase(mapRepository, zonesRepository, eventsRepository, mapFiltersRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
