/*
 * Supplies ZonesRepositoryImpl to Dagger by pairing a ZonesService holder with a CacheStore
 * holder. The holders are stored at construction and read only in get(), which passes their
 * current values to newInstance() to build a new repository on each call.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.ZonesService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class ZonesRepositoryImpl_Factory implements Factory<ZonesRepositoryImpl> {
  private final Provider<ZonesService> zonesServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public ZonesRepositoryImpl_Factory(Provider<ZonesService> zonesServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.zonesServiceProvider = zonesServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public ZonesRepositoryImpl get() {
    // The factory caches nothing, so two get() calls give two distinct repositories, though they
    // may share the service and store that the holders return.
    return newInstance(zonesServiceProvider.get(), cacheStoreProvider.get());
  }

  public static ZonesRepositoryImpl_Factory create(Provider<ZonesService> zonesServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new ZonesRepositoryImpl_Factory(zonesServiceProvider, cacheStoreProvider);
  }

  public static ZonesRepositoryImpl newInstance(ZonesService zonesService, CacheStore cacheStore) {
    return new ZonesRepositoryImpl(zonesService, cacheStore);
  }
}
