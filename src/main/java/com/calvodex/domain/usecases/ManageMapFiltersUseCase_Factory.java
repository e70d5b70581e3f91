/*
 * Keeps a map-filters repository provider and two Scheduler providers, and on each get() resolves
 * all three and passes them through newInstance into a new ManageMapFiltersUseCase. create() is a
 * static shortcut to the constructor with the same parameter order, so the providers reach the use
 * case in the order they were supplied.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.MapFiltersRepository;

/**
 * Builds ManageMapFiltersUseCase from the map-filters repository and two Scheduler providers. All are
 * resolved on get(), not on construction.
 */
public final class ManageMapFiltersUseCase_Factory implements Factory<ManageMapFiltersUseCase> {
  private final Provider<MapFiltersRepository> mapFiltersRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * Nothing is checked here, so a null provider only fails, with a NullPointerException, once
   * get() runs.
   */
  public ManageMapFiltersUseCase_Factory(
      Provider<MapFiltersRepository> mapFiltersRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.mapFiltersRepositoryProvider = mapFiltersRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public ManageMapFiltersUseCase get() {
    // Java's left-to-right argument evaluation makes the repository provider run first. If it
    // throws, both Scheduler providers are skipped and no use case is created.
    return newInstance(mapFiltersRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static ManageMapFiltersUseCase_Factory create(
      Provider<MapFiltersRepository> mapFiltersRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new ManageMapFiltersUseCase_Factory(mapFiltersRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Keep subscribe-on before observe-on. Both are Scheduler, so the compiler would accept them reversed.
   */
  public static ManageMapFiltersUseCase newInstance(
      MapFiltersRepository mapFiltersRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    return new ManageMapFiltersUseCase(mapFiltersRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
