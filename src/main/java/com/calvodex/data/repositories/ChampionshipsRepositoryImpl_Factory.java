/*
 * Assembles a ChampionshipsRepositoryImpl for Dagger from a ChampionshipsService, a
 * StoredActiveChampionshipUseCase and a CacheStore. The three providers are held from
 * construction; get pulls one value from each in that fixed order and hands them to newInstance,
 * which callers that already hold the dependencies can also use directly.
 */
package com.calvodex.data.repositories;

import com.calvodex.domain.usecases.StoredActiveChampionshipUseCase;

import javax.inject.Provider;

import com.calvodex.data.remote.services.ChampionshipsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class ChampionshipsRepositoryImpl_Factory implements Factory<ChampionshipsRepositoryImpl> {
  private final Provider<ChampionshipsService> championshipsServiceProvider;

  /**
   * The use case is the second constructor argument, between the service and the cache store,
   * unlike the RaceRepositoryImpl factory where it comes last.
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public ChampionshipsRepositoryImpl_Factory(
      Provider<ChampionshipsService> championshipsServiceProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.championshipsServiceProvider = championshipsServiceProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public ChampionshipsRepositoryImpl get() {
    // Every call builds a fresh repository; whether the dependencies are shared depends on what
    // the providers return.
    return newInstance(championshipsServiceProvider.get(), storedActiveChampionshipUseCaseProvider.get(), cacheStoreProvider.get());
  }

  public static ChampionshipsRepositoryImpl_Factory create(
      Provider<ChampionshipsService> championshipsServiceProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new ChampionshipsRepositoryImpl_Factory(championshipsServiceProvider, storedActiveChampionshipUseCaseProvider, cacheStoreProvider);
  }

  public static ChampionshipsRepositoryImpl newInstance(
      ChampionshipsService championshipsService,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      CacheStore cacheStore) {
    return new ChampionshipsRepositoryImpl(championshipsService, storedActiveChampionshipUseCase, cacheStore);
  }
}
