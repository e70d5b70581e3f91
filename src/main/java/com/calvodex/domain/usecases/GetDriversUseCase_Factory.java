/*
 * Makes GetDriversUseCase from a drivers repository, a StoredActiveChampionshipUseCase, and the
 * subscribe-on and observe-on Scheduler holders. The constructor and create() keep the holders
 * without calling them. get() calls each holder once per request and forwards the results to
 * newInstance(), so every get() yields a new use case.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.DriversRepository;

public final class GetDriversUseCase_Factory implements Factory<GetDriversUseCase> {
  /**
   * Read afresh on each get() and never cached by this factory.
   */
  private final Provider<DriversRepository> driversRepositoryProvider;

  /**
   * The same type is a field in the active-championship and active-races factories. Whether they
   * all receive one common instance depends on what their holders return.
   */
  private final Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetDriversUseCase_Factory(Provider<DriversRepository> driversRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.driversRepositoryProvider = driversRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetDriversUseCase get() {
    // Order matches newInstance. Subscribe-on third and observe-on fourth share type Scheduler, so a
    // swap would still compile.
    return newInstance(driversRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static shortcut for the constructor, and the holders stay untouched until get().
   */
  public static GetDriversUseCase_Factory create(
      Provider<DriversRepository> driversRepositoryProvider,
      Provider<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetDriversUseCase_Factory(driversRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetDriversUseCase newInstance(DriversRepository driversRepository,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    // Arguments go through unchanged, so a null dependency is not caught here.
    return new GetDriversUseCase(driversRepository, storedActiveChampionshipUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
