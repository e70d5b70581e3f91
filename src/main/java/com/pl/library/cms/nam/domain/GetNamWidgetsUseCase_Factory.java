/*
 * Creates GetNamWidgetsUseCase objects from three providers: the repository, the dispatcher
 * provider and an app id string. get() resolves all three and passes them to newInstance, which
 * calls the constructor directly. Nothing is cached, so every get() returns a new use case.
 */
package com.pl.library.cms.nam.domain;

import com.pl.library.cms.nam.domain.di.DispatcherProvider;
import com.pl.library.cms.nam.domain.repository.NamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNamWidgetsUseCase_Factory implements Factory<GetNamWidgetsUseCase> {
  private final Provider<NamRepository> namRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<String> appIdProvider;

  public GetNamWidgetsUseCase_Factory(Provider<NamRepository> namRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<String> appIdProvider) {
    this.namRepositoryProvider = namRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public GetNamWidgetsUseCase get() {
    return newInstance(namRepositoryProvider.get(), dispatcherProvider.get(), appIdProvider.get());
  }

  public static GetNamWidgetsUseCase_Factory create(Provider<NamRepository> namRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<String> appIdProvider) {
    return new GetNamWidgetsUseCase_Factory(namRepositoryProvider, dispatcherProvider, appIdProvider);
  }

  /**
   * Lets a caller that already holds the three values skip the providers; the values are passed on
   * without any null checks.
   */
  public static GetNamWidgetsUseCase newInstance(NamRepository namRepository,
      DispatcherProvider dispatcherProvider, String appId) {
    return new GetNamWidgetsUseCase(namRepository, dispatcherProvider, appId);
  }
}
