package com.calvodex.domain.usecases;

import dm.a_2;

import dagger.internal.Factory;

import gh.q_2;

import repositories.DriversRepository;

/**
 * Makes a new GetDriversUseCase on every get(). StoredActiveChampionshipUseCase is taken from its
 * own holder, not created here.
 */
public final class GetDriversUseCase_Factory implements Factory<GetDriversUseCase> {
  private final a_2<DriversRepository> driversRepositoryProvider;

  private final a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetDriversUseCase_Factory(a_2<DriversRepository> driversRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    this.driversRepositoryProvider = driversRepositoryProvider;
    this.storedActiveChampionshipUseCaseProvider = storedActiveChampionshipUseCaseProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetDriversUseCase get() {
    // Order matches newInstance. Subscribe-on third and observe-on fourth share type q_2, so a
    // swap would still compile.
    return newInstance(driversRepositoryProvider.get(), storedActiveChampionshipUseCaseProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetDriversUseCase_Factory create(
      a_2<DriversRepository> driversRepositoryProvider,
      a_2<StoredActiveChampionshipUseCase> storedActiveChampionshipUseCaseProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetDriversUseCase_Factory(driversRepositoryProvider, storedActiveChampionshipUseCaseProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Builds from resolved values. Keep the order in step with get().
   */
  public static GetDriversUseCase newInstance(DriversRepository driversRepository,
      StoredActiveChampionshipUseCase storedActiveChampionshipUseCase,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetDriversUseCase(driversRepository, storedActiveChampionshipUseCase, subscribeOnScheduler, observeOnScheduler);
  }
}
