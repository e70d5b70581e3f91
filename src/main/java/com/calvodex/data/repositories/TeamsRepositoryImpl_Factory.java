/*
 * Dagger factory for TeamsRepositoryImpl, built from a TeamsService and a CacheStore that come
 * from two providers. The constructor and create only store the providers; get resolves both and
 * passes them to newInstance to construct the repository.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.TeamsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class TeamsRepositoryImpl_Factory implements Factory<TeamsRepositoryImpl> {
  private final Provider<TeamsService> teamsServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public TeamsRepositoryImpl_Factory(Provider<TeamsService> teamsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.teamsServiceProvider = teamsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public TeamsRepositoryImpl get() {
    // Each call produces a separate repository instance, service argument first and cache store
    // second.
    return newInstance(teamsServiceProvider.get(), cacheStoreProvider.get());
  }

  public static TeamsRepositoryImpl_Factory create(Provider<TeamsService> teamsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new TeamsRepositoryImpl_Factory(teamsServiceProvider, cacheStoreProvider);
  }

  public static TeamsRepositoryImpl newInstance(TeamsService teamsService,
      CacheStore cacheStore) {
    return new TeamsRepositoryImpl(teamsService, cacheStore);
  }
}
