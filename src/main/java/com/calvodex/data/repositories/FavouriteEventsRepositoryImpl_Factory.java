/*
 * Dagger factory for FavouriteEventsRepositoryImpl, which takes no dependencies, so one shared
 * factory instance serves every caller of create.
 */
package com.calvodex.data.repositories;

import dagger.internal.Factory;

public final class FavouriteEventsRepositoryImpl_Factory implements Factory<FavouriteEventsRepositoryImpl> {
  @Override
  public FavouriteEventsRepositoryImpl get() {
    return newInstance();
  }

  public static FavouriteEventsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavouriteEventsRepositoryImpl newInstance() {
    return new FavouriteEventsRepositoryImpl();
  }

  /**
   * Holder class: the JVM initializes INSTANCE once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final FavouriteEventsRepositoryImpl_Factory INSTANCE = new FavouriteEventsRepositoryImpl_Factory();
  }
}
