package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.MapFiltersRepository;

/**
 * Builds ManageMapFiltersUseCase from the map-filters repository and two q_2 providers. All are
 * resolved on get(), not on construction.
 */
public final class ManageMapFiltersUseCase_Factory implements b_2<ManageMapFiltersUseCase> {
  private final a_2<MapFiltersRepository> mapFiltersRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public ManageMapFiltersUseCase_Factory(
      a_2<MapFiltersRepository> mapFiltersRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.mapFiltersRepositoryProvider = mapFiltersRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public ManageMapFiltersUseCase get() {
    // Nothing is cached. A second call asks every provider again and returns a different use case.
    return newInstance(mapFiltersRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static ManageMapFiltersUseCase_Factory create(
      a_2<MapFiltersRepository> mapFiltersRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new ManageMapFiltersUseCase_Factory(mapFiltersRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Keep subscribe-on before observe-on. Both are q_2, so the compiler would accept them reversed.
   */
  public static ManageMapFiltersUseCase newInstance(
      MapFiltersRepository mapFiltersRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new ManageMapFiltersUseCase(mapFiltersRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
