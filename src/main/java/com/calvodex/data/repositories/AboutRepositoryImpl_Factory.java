/*
 * Dagger factory that builds an AboutRepositoryImpl from an AboutService and a CacheStore, both
 * taken from injected providers. create wraps the two providers in a factory, and each get call
 * asks both providers for a value and passes them to newInstance, which calls the constructor.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.AboutService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class AboutRepositoryImpl_Factory implements Factory<AboutRepositoryImpl> {
  private final Provider<AboutService> aboutServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public AboutRepositoryImpl_Factory(Provider<AboutService> aboutServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.aboutServiceProvider = aboutServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public AboutRepositoryImpl get() {
    // Resolves the service before the cache store; each call constructs a new repository.
    return newInstance(aboutServiceProvider.get(), cacheStoreProvider.get());
  }

  public static AboutRepositoryImpl_Factory create(
      Provider<AboutService> aboutServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new AboutRepositoryImpl_Factory(aboutServiceProvider, cacheStoreProvider);
  }

  public static AboutRepositoryImpl newInstance(AboutService aboutService,
      CacheStore cacheStore) {
    return new AboutRepositoryImpl(aboutService, cacheStore);
  }
}
