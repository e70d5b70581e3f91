/*
 * Builds a StoryPagerViewModel from the caller's data source and StoryComponent, plus an
 * ActivityTracker, SharedStateHolder and CoroutineScope read from providers held in a TokenCache.
 */
package com.torsano.ui.pager;

import com.torsano.activity.ActivityTracker;
import com.torsano.datasource.StorytellerDataSource;
import com.torsano.component.StoryComponent;
import com.torsano.pager.internal.TokenCache;
import com.torsano.sharedstate.SharedStateHolder;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class StoryPagerViewModelCreator implements StoryPagerViewModel.Creator {

   public final TokenCache dependencies;

   @Override
   public final StoryPagerViewModel create(StorytellerDataSource dataSource, StoryComponent eventDispatcher) {
      // The TokenCache fields valueByKey, keyByValue and random hold the providers for the
      // tracker, state holder and scope, in that order. Being raw, each result is cast, and a
      // mismatched type throws ClassCastException. All three providers are queried on each create
      // call.
      Provider provider = (Provider)this.dependencies.valueByKey;
      ActivityTracker activityTracker = (ActivityTracker) provider.get();
      provider = (Provider)this.dependencies.keyByValue;
      SharedStateHolder stateHolder = (SharedStateHolder) provider.get();
      provider = (Provider)this.dependencies.random;
      CoroutineScope scope = (CoroutineScope) provider.get();
      return new StoryPagerViewModel(dataSource, eventDispatcher, activityTracker, stateHolder, scope);
   }

   public StoryPagerViewModelCreator(TokenCache dependencies) {
      super();
      this.dependencies = dependencies;
   }
}
