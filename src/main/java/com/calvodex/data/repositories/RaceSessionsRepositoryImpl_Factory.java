/*
 * Builds RaceSessionsRepositoryImpl for Dagger by combining a RaceSessionsService with a
 * CacheStore. Both arrive as providers through the constructor or create, and get resolves them on
 * every call before passing them to newInstance.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.RaceSessionsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class RaceSessionsRepositoryImpl_Factory implements Factory<RaceSessionsRepositoryImpl> {
  private final Provider<RaceSessionsService> raceSessionsServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public RaceSessionsRepositoryImpl_Factory(
      Provider<RaceSessionsService> raceSessionsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.raceSessionsServiceProvider = raceSessionsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public RaceSessionsRepositoryImpl get() {
    // No repository is cached by the factory; each call returns a new one, built with the service
    // first and the cache store second.
    return newInstance(raceSessionsServiceProvider.get(), cacheStoreProvider.get());
  }

  public static RaceSessionsRepositoryImpl_Factory create(
      Provider<RaceSessionsService> raceSessionsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new RaceSessionsRepositoryImpl_Factory(raceSessionsServiceProvider, cacheStoreProvider);
  }

  public static RaceSessionsRepositoryImpl newInstance(RaceSessionsService raceSessionsService,
      CacheStore cacheStore) {
    return new RaceSessionsRepositoryImpl(raceSessionsService, cacheStore);
  }
}
