/*
 * Creates OffSeasonWelcomeRepositoryImpl for Dagger from an OffSeasonWelcomeService and a
 * CacheStore. Both providers are captured once, either by the constructor or by create, and get
 * resolves them on every call before delegating to newInstance.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.OffSeasonWelcomeService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class OffSeasonWelcomeRepositoryImpl_Factory implements Factory<OffSeasonWelcomeRepositoryImpl> {
  private final Provider<OffSeasonWelcomeService> offSeasonWelcomeServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public OffSeasonWelcomeRepositoryImpl_Factory(
      Provider<OffSeasonWelcomeService> offSeasonWelcomeServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.offSeasonWelcomeServiceProvider = offSeasonWelcomeServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public OffSeasonWelcomeRepositoryImpl get() {
    // The two provider lookups happen in argument order, service first, and their results go
    // straight into a new repository.
    return newInstance(offSeasonWelcomeServiceProvider.get(), cacheStoreProvider.get());
  }

  public static OffSeasonWelcomeRepositoryImpl_Factory create(
      Provider<OffSeasonWelcomeService> offSeasonWelcomeServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new OffSeasonWelcomeRepositoryImpl_Factory(offSeasonWelcomeServiceProvider, cacheStoreProvider);
  }

  public static OffSeasonWelcomeRepositoryImpl newInstance(
      OffSeasonWelcomeService offSeasonWelcomeService,
      CacheStore cacheStore) {
    // newInstance does no checks of its own, so null arguments reach the constructor unchanged.
    return new OffSeasonWelcomeRepositoryImpl(offSeasonWelcomeService, cacheStore);
  }
}
