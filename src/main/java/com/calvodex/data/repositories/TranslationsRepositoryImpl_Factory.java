package com.calvodex.data.repositories;

import dm.a_2;

import services.TranslationsService;

import dagger.internal.Factory;

import cache.CacheStore;

import up.c_2;

/**
 * Builds a TranslationsRepositoryImpl from three holders. This class keeps no instance, so every
 * get() call makes a new repository.
 */
public final class TranslationsRepositoryImpl_Factory implements Factory<TranslationsRepositoryImpl> {
  private final a_2<TranslationsService> translationsServiceProvider;

  private final a_2<CacheStore> cacheStoreProvider;

  private final a_2<c_2> okHttpCacheProvider;

  public TranslationsRepositoryImpl_Factory(
      a_2<TranslationsService> translationsServiceProvider,
      a_2<CacheStore> cacheStoreProvider, a_2<c_2> okHttpCacheProvider) {
    this.translationsServiceProvider = translationsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
    this.okHttpCacheProvider = okHttpCacheProvider;
  }

  @Override
  public TranslationsRepositoryImpl get() {
    // Each holder's get() runs on every call, in parameter order. The order must match newInstance
    // and the TranslationsRepositoryImpl constructor.
    return newInstance(translationsServiceProvider.get(), cacheStoreProvider.get(), okHttpCacheProvider.get());
  }

  public static TranslationsRepositoryImpl_Factory create(
      a_2<TranslationsService> translationsServiceProvider,
      a_2<CacheStore> cacheStoreProvider, a_2<c_2> okHttpCacheProvider) {
    return new TranslationsRepositoryImpl_Factory(translationsServiceProvider, cacheStoreProvider, okHttpCacheProvider);
  }

  /**
   * Builds straight from resolved values and skips the holders.
   */
  public static TranslationsRepositoryImpl newInstance(TranslationsService translationsService,
      CacheStore cacheStore, c_2 okHttpCache) {
    return new TranslationsRepositoryImpl(translationsService, cacheStore, okHttpCache);
  }
}
