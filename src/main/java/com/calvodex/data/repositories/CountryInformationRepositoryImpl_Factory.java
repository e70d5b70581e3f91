/*
 * Dagger factory for CountryInformationRepositoryImpl, whose only dependency is a
 * CountryInformationService supplied through a provider. get resolves that provider and forwards
 * the service to newInstance; create is the static way to build the factory from the provider.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.CountryInformationService;

import dagger.internal.Factory;

public final class CountryInformationRepositoryImpl_Factory implements Factory<CountryInformationRepositoryImpl> {
  private final Provider<CountryInformationService> countryInformationServiceProvider;

  public CountryInformationRepositoryImpl_Factory(
      Provider<CountryInformationService> countryInformationServiceProvider) {
    this.countryInformationServiceProvider = countryInformationServiceProvider;
  }

  @Override
  public CountryInformationRepositoryImpl get() {
    // The provider is queried on every call, and a new repository is constructed each time.
    return newInstance(countryInformationServiceProvider.get());
  }

  public static CountryInformationRepositoryImpl_Factory create(
      Provider<CountryInformationService> countryInformationServiceProvider) {
    return new CountryInformationRepositoryImpl_Factory(countryInformationServiceProvider);
  }

  public static CountryInformationRepositoryImpl newInstance(
      CountryInformationService countryInformationService) {
    return new CountryInformationRepositoryImpl(countryInformationService);
  }
}
