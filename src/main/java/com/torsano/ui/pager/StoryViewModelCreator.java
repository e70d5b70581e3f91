/*
 * Builds a StoryViewModel from five per-story arguments and five services taken from typed
 * providers in ModuleDependencies: image loader, link navigator, download service, logger and
 * playback callbacks. Every create call queries all five providers, so each model receives
 * whatever those providers return at that moment.
 */
package com.torsano.ui.pager;

import com.torsano.core.LinkNavigator;
import com.torsano.domain.entities.StoryPlaybackMode;
import com.torsano.download.DownloadService;
import com.torsano.component.StoryComponent;
import com.torsano.pager.internal.ModuleDependencies;
import com.torsano.logging.Logger;
import com.squareup.picasso.Picasso;
import com.torsano.playback.StoryPlaybackCallbacks;

public final class StoryViewModelCreator implements StoryViewModel.Factory {

   public final ModuleDependencies dependencies;

   @Override
   public final StoryViewModel create(String storyId, String storyTitle, StoryPagerViewModel pagerModel, StoryPlaybackMode playbackMode, StoryComponent dispatcher) {
      ModuleDependencies dependencies = this.dependencies;
      // These providers are typed, so unlike the clip creators no casts are needed. The services
      // follow the caller's five arguments in the StoryViewModel constructor's order.
      Picasso imageLoader = dependencies.imageLoaderProvider.get();
      LinkNavigator linkNavigator = dependencies.linkNavigatorProvider.get();
      DownloadService downloadService = dependencies.downloadServiceProvider.get();
      Logger logger = dependencies.loggerProvider.get();
      StoryPlaybackCallbacks playbackCallbacks = dependencies.storyPlaybackCallbacksProvider.get();
      return new StoryViewModel(storyId, storyTitle, pagerModel, playbackMode, dispatcher, imageLoader, linkNavigator, downloadService, logger, playbackCallbacks);
   }

   public StoryViewModelCreator(ModuleDependencies dependencies) {
      super();
      this.dependencies = dependencies;
   }
}
