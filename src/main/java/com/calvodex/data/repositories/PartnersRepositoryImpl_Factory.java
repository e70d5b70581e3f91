/*
 * Supplies PartnersRepositoryImpl to Dagger, built from a PartnersService and a CacheStore, each
 * supplied by a provider. The factory stores the providers, and each get call resolves both and
 * delegates to newInstance, which calls the constructor.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.PartnersService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class PartnersRepositoryImpl_Factory implements Factory<PartnersRepositoryImpl> {
  private final Provider<PartnersService> partnersServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public PartnersRepositoryImpl_Factory(Provider<PartnersService> partnersServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.partnersServiceProvider = partnersServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public PartnersRepositoryImpl get() {
    // Each call creates a separate repository; both providers are resolved again every time.
    return newInstance(partnersServiceProvider.get(), cacheStoreProvider.get());
  }

  public static PartnersRepositoryImpl_Factory create(
      Provider<PartnersService> partnersServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new PartnersRepositoryImpl_Factory(partnersServiceProvider, cacheStoreProvider);
  }

  public static PartnersRepositoryImpl newInstance(PartnersService partnersService,
      CacheStore cacheStore) {
    return new PartnersRepositoryImpl(partnersService, cacheStore);
  }
}
