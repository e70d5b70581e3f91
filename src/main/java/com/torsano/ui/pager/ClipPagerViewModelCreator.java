/*
 * Builds a ClipPagerViewModel for a given clip id, combining it with a SharedStateHolder and a
 * ClipDataSourceManager taken from the held dependencies' providers.
 */
package com.torsano.ui.pager;

import com.torsano.sharedstate.SharedStateHolder;
import com.torsano.ui.list.clips.ClipDataSourceManager;

import javax.inject.Provider;

public final class ClipPagerViewModelCreator implements ClipPagerViewModel.Factory.Creator {

   public final ClipPagerViewModelDependencies dependencies;

   @Override
   public final ClipPagerViewModel create(String clipId) {
      // The providers are raw types, so their results are cast, and a provider yielding another
      // type throws ClassCastException here. Both providers are queried on every create call.
      Provider provider = (Provider)this.dependencies.sharedStateHolderProvider;
      SharedStateHolder stateHolder = (SharedStateHolder) provider.get();
      provider = (Provider)this.dependencies.clipDataSourceManagerProvider;
      ClipDataSourceManager dataSourceManager = (ClipDataSourceManager) provider.get();
      return new ClipPagerViewModel(clipId, stateHolder, dataSourceManager);
   }

   public ClipPagerViewModelCreator(ClipPagerViewModelDependencies dependencies) {
      super();
      this.dependencies = dependencies;
   }
}
