/*
 * Dagger factory for RaceRepositoryImpl, assembled from a RacesService, a CacheStore and a
 * StoredActiveRaceUseCase. The three providers are stored as given, and get resolves them in that
 * order and passes the results to newInstance, which calls the constructor with the same argument
 * order.
 */
package com.calvodex.data.repositories;

import com.calvodex.domain.usecases.StoredActiveRaceUseCase;

import javax.inject.Provider;

import com.calvodex.data.remote.services.RacesService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class RaceRepositoryImpl_Factory implements Factory<RaceRepositoryImpl> {
  private final Provider<RacesService> racesServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  /**
   * The use case comes last here, after the cache store; callers of create or newInstance must
   * keep that order.
   */
  private final Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider;

  public RaceRepositoryImpl_Factory(Provider<RacesService> racesServiceProvider,
      Provider<CacheStore> cacheStoreProvider,
      Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider) {
    this.racesServiceProvider = racesServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.storedActiveRaceUseCaseProvider = storedActiveRaceUseCaseProvider;
  }

  @Override
  public RaceRepositoryImpl get() {
    // Every call constructs a new repository from freshly resolved provider values.
    return newInstance(racesServiceProvider.get(), cacheStoreProvider.get(), storedActiveRaceUseCaseProvider.get());
  }

  public static RaceRepositoryImpl_Factory create(Provider<RacesService> racesServiceProvider,
      Provider<CacheStore> cacheStoreProvider,
      Provider<StoredActiveRaceUseCase> storedActiveRaceUseCaseProvider) {
    return new RaceRepositoryImpl_Factory(racesServiceProvider, cacheStoreProvider, storedActiveRaceUseCaseProvider);
  }

  public static RaceRepositoryImpl newInstance(RacesService racesService,
      CacheStore cacheStore,
      StoredActiveRaceUseCase storedActiveRaceUseCase) {
    return new RaceRepositoryImpl(racesService, cacheStore, storedActiveRaceUseCase);
  }
}
