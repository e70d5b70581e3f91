/*
 * Makes GetZonesUseCase objects on demand from providers of a zones repository, an events
 * repository and two Scheduler values. create() and the constructor only store the providers in
 * final fields. get() resolves them and passes the values through newInstance to the use-case
 * constructor. Because nothing is resolved earlier, a broken provider shows up on the first get(),
 * not when the factory is made.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.EventsRepository;
import com.calvodex.domain.repositories.ZonesRepository;

public final class GetZonesUseCase_Factory implements Factory<GetZonesUseCase> {
  private final Provider<ZonesRepository> zonesRepositoryProvider;

  /**
   * Same EventsRepository type as in GetRaceEventsUseCase_Factory. Here it is the second
   * constructor argument, after the zones repository.
   */
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  /**
   * No argument is validated, so a null provider causes a NullPointerException inside get().
   */
  public GetZonesUseCase_Factory(Provider<ZonesRepository> zonesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.zonesRepositoryProvider = zonesRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetZonesUseCase get() {
    // The zones repository is fetched before the events repository, then both Scheduler values. Each
    // call builds a new use case.
    return newInstance(zonesRepositoryProvider.get(), eventsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetZonesUseCase_Factory create(Provider<ZonesRepository> zonesRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetZonesUseCase_Factory(zonesRepositoryProvider, eventsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Order matches the GetZonesUseCase constructor. The two Scheduler parameters are the only pair the
   * compiler cannot keep apart.
   */
  public static GetZonesUseCase newInstance(ZonesRepository zonesRepository,
      EventsRepository eventsRepository, Scheduler subscribeOnScheduler,
      Scheduler observeOnScheduler) {
    // Values are handed over exactly as the providers returned them, with no null checks in
    // between.
    return new GetZonesUseCase(zonesRepository, eventsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
