/*
 * Dagger factory for PushRegistrationRepositoryImpl, whose sole dependency is a
 * PushRegistrationService held in a provider; no CacheStore is involved.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.PushRegistrationService;

import dagger.internal.Factory;

public final class PushRegistrationRepositoryImpl_Factory implements Factory<PushRegistrationRepositoryImpl> {
  private final Provider<PushRegistrationService> serviceProvider;

  public PushRegistrationRepositoryImpl_Factory(
      Provider<PushRegistrationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PushRegistrationRepositoryImpl get() {
    // The provider is resolved each call and the service is passed to newInstance, producing a new
    // repository every time.
    return newInstance(serviceProvider.get());
  }

  public static PushRegistrationRepositoryImpl_Factory create(
      Provider<PushRegistrationService> serviceProvider) {
    return new PushRegistrationRepositoryImpl_Factory(serviceProvider);
  }

  public static PushRegistrationRepositoryImpl newInstance(PushRegistrationService service) {
    return new PushRegistrationRepositoryImpl(service);
  }
}
