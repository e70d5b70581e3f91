/*
 * Supplies the Moshi instance from NamModule.moshi() to the dependency graph; each get() delegates
 * to the static moshi(module), which checks the result.
 */
package com.pl.library.cms.nam.data.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class NamModule_MoshiFactory implements Factory<Moshi> {
  private final NamModule module;

  public NamModule_MoshiFactory(NamModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return moshi(module);
  }

  public static NamModule_MoshiFactory create(NamModule module) {
    return new NamModule_MoshiFactory(module);
  }

  public static Moshi moshi(NamModule instance) {
    Moshi moshi = instance.moshi();
    // A null result fails fast with NullPointerException instead of being injected.
    if (moshi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return moshi;
  }
}
