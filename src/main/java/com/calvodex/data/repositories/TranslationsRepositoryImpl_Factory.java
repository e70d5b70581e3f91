/*
 * Builds TranslationsRepositoryImpl objects for Dagger from three provider holders: the
 * translations service, the cache store and the OkHttp Cache. The constructor and create() only
 * store the holders, and no dependency is fetched until get(). get() asks each holder for a value
 * and hands the three values to newInstance(), which can also be called directly when the
 * dependencies are already in hand.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.TranslationsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

import okhttp3.Cache;

public final class TranslationsRepositoryImpl_Factory implements Factory<TranslationsRepositoryImpl> {
  private final Provider<TranslationsService> translationsServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  private final Provider<Cache> okHttpCacheProvider;

  public TranslationsRepositoryImpl_Factory(
      Provider<TranslationsService> translationsServiceProvider,
      Provider<CacheStore> cacheStoreProvider, Provider<Cache> okHttpCacheProvider) {
    this.translationsServiceProvider = translationsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.okHttpCacheProvider = okHttpCacheProvider;
  }

  @Override
  public TranslationsRepositoryImpl get() {
    // Each call resolves all three holders left to right and builds a new repository. Whether the
    // service, store and cache are shared between repositories depends on what the holders return.
    return newInstance(translationsServiceProvider.get(), cacheStoreProvider.get(), okHttpCacheProvider.get());
  }

  public static TranslationsRepositoryImpl_Factory create(
      Provider<TranslationsService> translationsServiceProvider,
      Provider<CacheStore> cacheStoreProvider, Provider<Cache> okHttpCacheProvider) {
    return new TranslationsRepositoryImpl_Factory(translationsServiceProvider, cacheStoreProvider, okHttpCacheProvider);
  }

  public static TranslationsRepositoryImpl newInstance(TranslationsService translationsService,
      CacheStore cacheStore, Cache okHttpCache) {
    return new TranslationsRepositoryImpl(translationsService, cacheStore, okHttpCache);
  }
}
