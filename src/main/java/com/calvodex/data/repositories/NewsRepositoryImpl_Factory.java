/*
 * Dagger factory for NewsRepositoryImpl that pairs a NewsService with a CacheStore, both pulled
 * from providers. get resolves the two providers each time and passes them to newInstance, and
 * create is the static builder for the factory itself.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.NewsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class NewsRepositoryImpl_Factory implements Factory<NewsRepositoryImpl> {
  private final Provider<NewsService> newsServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public NewsRepositoryImpl_Factory(Provider<NewsService> newsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public NewsRepositoryImpl get() {
    // No instance is kept between calls; every call constructs a new repository.
    return newInstance(newsServiceProvider.get(), cacheStoreProvider.get());
  }

  public static NewsRepositoryImpl_Factory create(Provider<NewsService> newsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new NewsRepositoryImpl_Factory(newsServiceProvider, cacheStoreProvider);
  }

  public static NewsRepositoryImpl newInstance(NewsService newsService,
      CacheStore cacheStore) {
    return new NewsRepositoryImpl(newsService, cacheStore);
  }
}
