/*
 * Dagger factory that builds a StorytellerClient from four providers. get asks each provider once
 * per call and constructs a new client every time, with no caching at this level.
 */
package com.torsano.injection;

import android.content.Context;

import com.torsano.home3.ShareTextBuilder;
import com.torsano.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorytellerClientFactory implements Factory<StorytellerClient> {
  public final Provider<Context> contextProvider;

  public final Provider<Logger> networkProvider;

  public final Provider<ShareTextBuilder> settingsProvider;

  public final Provider<String> apiKeyProvider;

  /**
   * The InstanceFactory fits the Provider<Context> field because Dagger's Factory extends
   * Provider.
   */
  public StorytellerClientFactory(dagger.internal.InstanceFactory contextProvider,
      Provider<Logger> networkProvider, Provider<ShareTextBuilder> settingsProvider,
      Provider<String> apiKeyProvider) {
    this.contextProvider = contextProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public StorytellerClient get() {
    return new StorytellerClient(contextProvider.get(), networkProvider.get(), settingsProvider.get(), apiKeyProvider.get());
  }
}
