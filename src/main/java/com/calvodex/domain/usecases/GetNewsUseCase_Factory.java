package com.calvodex.domain.usecases;

import dm.a_2;

import fh.b_2;

import gh.q_2;

import repositories.NewsRepository;

/**
 * Builds GetNewsUseCase from three providers. Nothing is resolved until get() runs, so
 * constructing this factory never touches the repository or either q_2.
 */
public final class GetNewsUseCase_Factory implements b_2<GetNewsUseCase> {
  private final a_2<NewsRepository> newsRepositoryProvider;

  private final a_2<q_2> subscribeOnSchedulerProvider;

  private final a_2<q_2> observeOnSchedulerProvider;

  public GetNewsUseCase_Factory(a_2<NewsRepository> newsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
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

  public static GetNewsUseCase_Factory create(a_2<NewsRepository> newsRepositoryProvider,
      a_2<q_2> subscribeOnSchedulerProvider,
      a_2<q_2> observeOnSchedulerProvider) {
    return new GetNewsUseCase_Factory(newsRepositoryProvider, subscribeOnSchedulerProvider, observeOnSchedulerProvider);
  }

  /**
   * Both q_2 parameters share a type, so swapping them still compiles. Keep subscribe-on before
   * observe-on to match the use-case constructor.
   */
  public static GetNewsUseCase newInstance(NewsRepository newsRepository,
      q_2 subscribeOnScheduler, q_2 observeOnScheduler) {
    return new GetNewsUseCase(newsRepository, subscribeOnScheduler, observeOnScheduler);
  }
}
