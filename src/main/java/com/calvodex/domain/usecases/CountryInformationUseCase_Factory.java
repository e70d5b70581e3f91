package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.CountryInformationRepository;

/**
 * Makes a new CountryInformationUseCase on each get(). The two q_2 holders share one type, so
 * swapping them still compiles.
 */
public final class CountryInformationUseCase_Factory implements Factory<CountryInformationUseCase> {
  private final a_2<CountryInformationRepository> countryInformationRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public CountryInformationUseCase_Factory(
      a_2<CountryInformationRepository> countryInformationRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.countryInformationRepositoryProvider = countryInformationRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public CountryInformationUseCase get() {
    // Only argument position ties each q_2 to its role: subscribe-on goes second and observe-on
    // third.
    return newInstance(countryInformationRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static CountryInformationUseCase_Factory create(
      a_2<CountryInformationRepository> countryInformationRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new CountryInformationUseCase_Factory(countryInformationRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Keep this parameter order in step with get() whenever the constructor changes.
   */
  public static CountryInformationUseCase newInstance(
      CountryInformationRepository countryInformationRepository, q_2 subscribeOnScheduler,
      q_2 observeOnScheduler) {
    return new CountryInformationUseCase(countryInformationRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
