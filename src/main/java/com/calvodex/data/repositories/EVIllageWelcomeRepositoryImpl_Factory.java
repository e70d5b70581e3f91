/*
 * Dagger factory for EVIllageWelcomeRepositoryImpl, wiring a ContentService and a CacheStore into
 * it. Both providers are fixed when the factory is made; get resolves them on each call and passes
 * the results to newInstance, which only invokes the constructor.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.ContentService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class EVIllageWelcomeRepositoryImpl_Factory implements Factory<EVIllageWelcomeRepositoryImpl> {
  /**
   * Typed as the general ContentService, not a service named for this repository.
   */
  private final Provider<ContentService> contentServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public EVIllageWelcomeRepositoryImpl_Factory(Provider<ContentService> contentServiceProvider,
                                               Provider<CacheStore> cacheStoreProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public EVIllageWelcomeRepositoryImpl get() {
    // Each call yields a new repository built from whatever the two providers return at that
    // moment.
    return newInstance(contentServiceProvider.get(), cacheStoreProvider.get());
  }

  public static EVIllageWelcomeRepositoryImpl_Factory create(
      Provider<ContentService> contentServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new EVIllageWelcomeRepositoryImpl_Factory(contentServiceProvider, cacheStoreProvider);
  }

  public static EVIllageWelcomeRepositoryImpl newInstance(ContentService contentService,
                                                         CacheStore cacheStore) {
    return new EVIllageWelcomeRepositoryImpl(contentService, cacheStore);
  }
}
