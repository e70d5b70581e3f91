/*
 * Dagger factory for MapFiltersRepositoryImpl, which has no dependencies; create hands out one
 * shared factory while get constructs a new repository each time.
 */
package com.calvodex.data.repositories;

import dagger.internal.Factory;

public final class MapFiltersRepositoryImpl_Factory implements Factory<MapFiltersRepositoryImpl> {
  @Override
  public MapFiltersRepositoryImpl get() {
    return newInstance();
  }

  public static MapFiltersRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapFiltersRepositoryImpl newInstance() {
    return new MapFiltersRepositoryImpl();
  }

  /**
   * INSTANCE is set when this holder class is first initialized.
   */
  private static final class InstanceHolder {
    private static final MapFiltersRepositoryImpl_Factory INSTANCE = new MapFiltersRepositoryImpl_Factory();
  }
}
