/*
 * Produces LanguagesRepositoryImpl objects for Dagger, combining a LanguagesService and a
 * CacheStore obtained from providers. Construction only stores the providers; nothing is resolved
 * until get, which pulls one value from each and passes them to newInstance.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.LanguagesService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class LanguagesRepositoryImpl_Factory implements Factory<LanguagesRepositoryImpl> {
  private final Provider<LanguagesService> languagesServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public LanguagesRepositoryImpl_Factory(Provider<LanguagesService> languagesServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.languagesServiceProvider = languagesServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public LanguagesRepositoryImpl get() {
    // Each call builds a new repository, so two calls give two distinct repository objects even if
    // the providers return the same dependencies.
    return newInstance(languagesServiceProvider.get(), cacheStoreProvider.get());
  }

  public static LanguagesRepositoryImpl_Factory create(
      Provider<LanguagesService> languagesServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new LanguagesRepositoryImpl_Factory(languagesServiceProvider, cacheStoreProvider);
  }

  public static LanguagesRepositoryImpl newInstance(LanguagesService languagesService,
      CacheStore cacheStore) {
    return new LanguagesRepositoryImpl(languagesService, cacheStore);
  }
}
