package com.calvodex.domain.usecases;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import com.calvodex.domain.repositories.NewsRepository;

/**
 * Builds GetNewsUseCase from three providers. Nothing is resolved until get() runs, so
 * constructing this factory never touches the repository or either Scheduler.
 */
public final class GetNewsUseCase_Factory implements Factory<GetNewsUseCase> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<Scheduler> subscribeOnSchedulerProvider;

  private final Provider<Scheduler> observeOnSchedulerProvider;

  public GetNewsUseCase_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.subscribeOnSchedulerProvider = subscribeOnSchedulerProvider;
    this.observeOnSchedulerProvider = observeOnSchedulerProvider;
  }

  @Override
  public GetNewsUseCase get() {
    // Every call builds a new GetNewsUseCase. The providers are read left to right: repository,
    // subscribe-on, observe-on.
    return newInstance(newsRepositoryProvider.get(), subscribeOnSchedulerProvider.get(), observeOnSchedulerProvider.get());
  }

  public static GetNewsUseCase_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<Scheduler> subscribeOnSchedulerProvider,
      Provider<Scheduler> observeOnSchedulerProvider) {
    return new GetNewsUseCase_Factory(newsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Both Scheduler parameters share a type, so swapping them still compiles. Keep subscribe-on before
   * observe-on to match the use-case constructor.
   */
  public static GetNewsUseCase newInstance(NewsRepository newsRepository,
      Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
    return new GetNewsUseCase(newsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
