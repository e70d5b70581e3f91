/*
 * Dagger factory for MapRepositoryImpl that keeps providers for a MapService and a CacheStore. get
 * resolves both on each call and forwards them to newInstance, which invokes the repository
 * constructor directly.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.MapService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class MapRepositoryImpl_Factory implements Factory<MapRepositoryImpl> {
  private final Provider<MapService> mapServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public MapRepositoryImpl_Factory(Provider<MapService> mapServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.mapServiceProvider = mapServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public MapRepositoryImpl get() {
    // The service is resolved before the cache store, matching the constructor's parameter order;
    // each call returns a new repository.
    return newInstance(mapServiceProvider.get(), cacheStoreProvider.get());
  }

  public static MapRepositoryImpl_Factory create(Provider<MapService> mapServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new MapRepositoryImpl_Factory(mapServiceProvider, cacheStoreProvider);
  }

  public static MapRepositoryImpl newInstance(MapService mapService,
      CacheStore cacheStore) {
    return new MapRepositoryImpl(mapService, cacheStore);
  }
}
