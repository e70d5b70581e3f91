/*
 * Dagger factory for RulesRepositoryImpl that takes a RulesService and a CacheStore through
 * providers. get resolves both on each call and forwards them to newInstance, which calls the
 * repository constructor.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.RulesService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class RulesRepositoryImpl_Factory implements Factory<RulesRepositoryImpl> {
  private final Provider<RulesService> rulesServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public RulesRepositoryImpl_Factory(Provider<RulesService> rulesServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.rulesServiceProvider = rulesServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public RulesRepositoryImpl get() {
    // A new repository is built per call; the factory holds nothing but the two providers.
    return newInstance(rulesServiceProvider.get(), cacheStoreProvider.get());
  }

  public static RulesRepositoryImpl_Factory create(Provider<RulesService> rulesServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new RulesRepositoryImpl_Factory(rulesServiceProvider, cacheStoreProvider);
  }

  public static RulesRepositoryImpl newInstance(RulesService rulesService,
      CacheStore cacheStore) {
    // newInstance lets callers that already have both dependencies skip the providers.
    return new RulesRepositoryImpl(rulesService, cacheStore);
  }
}
