package com.calvodex.data.repositories;

import dm.a_2;

import services.ZonesService;

import dagger.internal.Factory;

import cache.CacheStore;

/**
 * Keeps two dependency holders and makes a new ZonesRepositoryImpl on every get(). No instance is
 * stored here.
 */
public final class ZonesRepositoryImpl_Factory implements Factory<ZonesRepositoryImpl> {
  private final a_2<ZonesService> zonesServiceProvider;

  private final a_2<CacheStore> cacheStoreProvider;

  public ZonesRepositoryImpl_Factory(a_2<ZonesService> zonesServiceProvider,
      a_2<CacheStore> cacheStoreProvider) {
    this.zonesServiceProvider = zonesServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public ZonesRepositoryImpl get() {
    return newInstance(zonesServiceProvider.get(), cacheStoreProvider.get());
  }

  public static ZonesRepositoryImpl_Factory create(a_2<ZonesService> zonesServiceProvider,
      a_2<CacheStore> cacheStoreProvider) {
    return new ZonesRepositoryImpl_Factory(zonesServiceProvider, cacheStoreProvider);
  }

  /**
   * Takes already resolved values, so a caller can build one without holders.
   */
  public static ZonesRepositoryImpl newInstance(ZonesService zonesService, CacheStore cacheStore) {
    return new ZonesRepositoryImpl(zonesService, cacheStore);
  }
}
