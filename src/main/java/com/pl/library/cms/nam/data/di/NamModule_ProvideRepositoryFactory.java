/*
 * Builds a NamRepository by resolving the configuration, context and Moshi providers and handing
 * the three values to NamModule.provideRepository. The providers are stored unresolved and read
 * only inside get(), so each get() queries them again and calls the module again. The static
 * provideRepository can also be called directly when the caller already holds the values.
 */
package com.pl.library.cms.nam.data.di;

import android.content.Context;

import com.pl.library.cms.nam.domain.repository.NamRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NamModule_ProvideRepositoryFactory implements Factory<NamRepository> {
  private final NamModule module;

  private final Provider<NamConfiguration> configurationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public NamModule_ProvideRepositoryFactory(NamModule module,
      Provider<NamConfiguration> configurationProvider, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NamRepository get() {
    return provideRepository(module, configurationProvider.get(), contextProvider.get(), moshiProvider.get());
  }

  public static NamModule_ProvideRepositoryFactory create(NamModule module,
      Provider<NamConfiguration> configurationProvider, Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new NamModule_ProvideRepositoryFactory(module, configurationProvider, contextProvider, moshiProvider);
  }

  public static NamRepository provideRepository(NamModule instance,
      NamConfiguration configuration, Context context, Moshi moshi) {
    NamRepository repository = instance.provideRepository(configuration, context, moshi);
    // A module that returns null is turned into a NullPointerException here, so callers never
    // receive a null repository.
    if (repository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return repository;
  }
}
