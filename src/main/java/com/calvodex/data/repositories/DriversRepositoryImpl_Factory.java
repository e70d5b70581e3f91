/*
 * Supplies DriversRepositoryImpl instances to Dagger by combining a DriversService and a
 * CacheStore taken from two providers. The providers are stored by the constructor or by create,
 * and each get call resolves both and delegates construction to newInstance.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.DriversService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class DriversRepositoryImpl_Factory implements Factory<DriversRepositoryImpl> {
  private final Provider<DriversService> driversServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public DriversRepositoryImpl_Factory(Provider<DriversService> driversServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.driversServiceProvider = driversServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public DriversRepositoryImpl get() {
    // Provider order, service then cache store, matches the parameter order of newInstance and the
    // repository constructor.
    return newInstance(driversServiceProvider.get(), cacheStoreProvider.get());
  }

  public static DriversRepositoryImpl_Factory create(
      Provider<DriversService> driversServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new DriversRepositoryImpl_Factory(driversServiceProvider, cacheStoreProvider);
  }

  public static DriversRepositoryImpl newInstance(DriversService driversService,
      CacheStore cacheStore) {
    return new DriversRepositoryImpl(driversService, cacheStore);
  }
}
