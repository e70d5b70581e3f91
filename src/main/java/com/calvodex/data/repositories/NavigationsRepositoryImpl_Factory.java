/*
 * Builds NavigationsRepositoryImpl for Dagger from an OffSeasonNavigationsService and a
 * CacheStore. The factory keeps both providers, and each get call resolves them and passes the
 * values to newInstance, which runs the constructor.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.OffSeasonNavigationsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class NavigationsRepositoryImpl_Factory implements Factory<NavigationsRepositoryImpl> {
  /**
   * The service type is OffSeasonNavigationsService, although the repository class name carries no
   * off-season prefix.
   */
  private final Provider<OffSeasonNavigationsService> offSeasonNavigationsServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public NavigationsRepositoryImpl_Factory(
      Provider<OffSeasonNavigationsService> offSeasonNavigationsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.offSeasonNavigationsServiceProvider = offSeasonNavigationsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public NavigationsRepositoryImpl get() {
    // A fresh repository comes out of every call; the service argument goes first, the cache store
    // second.
    return newInstance(offSeasonNavigationsServiceProvider.get(), cacheStoreProvider.get());
  }

  public static NavigationsRepositoryImpl_Factory create(
      Provider<OffSeasonNavigationsService> offSeasonNavigationsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new NavigationsRepositoryImpl_Factory(offSeasonNavigationsServiceProvider, cacheStoreProvider);
  }

  public static NavigationsRepositoryImpl newInstance(
      OffSeasonNavigationsService offSeasonNavigationsService,
      CacheStore cacheStore) {
    return new NavigationsRepositoryImpl(offSeasonNavigationsService, cacheStore);
  }
}
