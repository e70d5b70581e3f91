/*
 * Creates CountryInformationUseCase objects from a repository holder and two Scheduler holders,
 * one for subscribing and one for observing. The constructor and create() just keep the three
 * holders. get() reads them in field order and forwards the values to newInstance(), which is the
 * one place that calls the use case constructor.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.CountryInformationRepository;

/**
 * Makes a new CountryInformationUseCase on each get(). The two Scheduler holders share one type, so
 * swapping them still compiles.
 */
public final class CountryInformationUseCase_Factory implements Factory<CountryInformationUseCase> {
  /**
   * Read on every get(), and the factory never keeps the repository it receives.
   */
  private final Provider<CountryInformationRepository> countryInformationRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public CountryInformationUseCase_Factory(
      Provider<CountryInformationRepository> countryInformationRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.countryInformationRepositoryProvider = countryInformationRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public CountryInformationUseCase get() {
    // Only argument position ties each Scheduler to its role: subscribe-on goes second and observe-on
    // third.
    return newInstance(countryInformationRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. It calls no holder, so a holder that
   * cannot provide its value fails only later, at get().
   */
  public static CountryInformationUseCase_Factory create(
      Provider<CountryInformationRepository> countryInformationRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new CountryInformationUseCase_Factory(countryInformationRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static CountryInformationUseCase newInstance(
      CountryInformationRepository countryInformationRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // Parameters pass through unchanged, and the factory does no null check, so a null here
    // reaches the use case as it is.
    return new CountryInformationUseCase(countryInformationRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
