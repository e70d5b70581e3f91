/*
 * Builds GetLanguagesUseCase from a LanguagesRepository holder plus the subscribe-on and
 * observe-on Scheduler holders. The holders are only stored until get(), which resolves all three
 * and passes them through newInstance(), so each call gives a new use case. The same
 * LanguagesRepository type is also a dependency of FetchTranslationsUseCase.
 */
package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.LanguagesRepository;

public final class GetLanguagesUseCase_Factory implements Factory<GetLanguagesUseCase> {
  /**
   * Called on each get(), and the factory does not cache the result.
   */
  private final Provider<LanguagesRepository> languagesRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetLanguagesUseCase_Factory(Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.languagesRepositoryProvider = languagesRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetLanguagesUseCase get() {
    // Subscribe-on (second) and observe-on (third) are both Scheduler, so a swap is not caught by the
    // compiler.
    return newInstance(languagesRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  /**
   * Static form of the constructor, and no holder is called here.
   */
  public static GetLanguagesUseCase_Factory create(
      Provider<LanguagesRepository> languagesRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetLanguagesUseCase_Factory(languagesRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  public static GetLanguagesUseCase newInstance(LanguagesRepository languagesRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    // Forwards its arguments unchanged, and the factory does not check them for null.
    return new GetLanguagesUseCase(languagesRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
