/*
 * Dagger factory for OnBoardingRepositoryImpl, which needs only an OnBoardingService; unlike most
 * repositories in this package, no CacheStore is passed in. create and the public constructor both
 * just store the provider.
 */
package com.calvodex.data.repositories;

import javax.inject.Provider;

import com.calvodex.data.remote.services.OnBoardingService;

import dagger.internal.Factory;

public final class OnBoardingRepositoryImpl_Factory implements Factory<OnBoardingRepositoryImpl> {
  private final Provider<OnBoardingService> onBoardingServiceProvider;

  public OnBoardingRepositoryImpl_Factory(Provider<OnBoardingService> onBoardingServiceProvider) {
    this.onBoardingServiceProvider = onBoardingServiceProvider;
  }

  @Override
  public OnBoardingRepositoryImpl get() {
    // get resolves the service provider on every call and constructs a new repository through
    // newInstance.
    return newInstance(onBoardingServiceProvider.get());
  }

  public static OnBoardingRepositoryImpl_Factory create(
      Provider<OnBoardingService> onBoardingServiceProvider) {
    return new OnBoardingRepositoryImpl_Factory(onBoardingServiceProvider);
  }

  public static OnBoardingRepositoryImpl newInstance(OnBoardingService onBoardingService) {
    return new OnBoardingRepositoryImpl(onBoardingService);
  }
}
