/*
 * Creates EventsRepositoryImpl instances for Dagger from providers of an EventsService and a
 * CacheStore. Each get call resolves both providers and hands the values to newInstance, while
 * create builds the factory from the two providers.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.EventsService;

import dagger.internal.Factory;

import com.calvodex.data.cache.CacheStore;

public final class EventsRepositoryImpl_Factory implements Factory<EventsRepositoryImpl> {
  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<CacheStore> cacheStoreProvider;

  public EventsRepositoryImpl_Factory(Provider<EventsService> eventsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    this.eventsServiceProvider = eventsServiceProvider;
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public EventsRepositoryImpl get() {
    // Nothing is cached here: each call resolves both providers again and constructs a new
    // repository.
    return newInstance(eventsServiceProvider.get(), cacheStoreProvider.get());
  }

  public static EventsRepositoryImpl_Factory create(Provider<EventsService> eventsServiceProvider,
      Provider<CacheStore> cacheStoreProvider) {
    return new EventsRepositoryImpl_Factory(eventsServiceProvider, cacheStoreProvider);
  }

  public static EventsRepositoryImpl newInstance(EventsService eventsService,
      CacheStore cacheStore) {
    return new EventsRepositoryImpl(eventsService, cacheStore);
  }
}
