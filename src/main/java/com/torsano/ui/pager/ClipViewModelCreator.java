/*
 * Builds a ClipViewModel from the caller's clip, pager model and StoryComponent, plus an image
 * loader, media source provider, link navigator and player taken from the held dependencies. Each
 * create call queries all four providers, so these services are resolved at the moment each model
 * is built.
 */
package com.torsano.ui.pager;

import com.torsano.clips.Clip;
import com.torsano.core.LinkNavigator;
import com.torsano.component.StoryComponent;
import com.squareup.picasso.Picasso;
import com.torsano.player.Player;
import com.torsano.playback.MediaSourceProvider;

import javax.inject.Provider;

public final class ClipViewModelCreator implements ClipViewModel.Factory {

   public final ClipViewModelDependencies dependencies;

   @Override
   public final ClipViewModel create(Clip clip, ClipPagerViewModel pagerModel, StoryComponent eventDispatcher) {
      // The raw Provider types force casts, so a provider returning another type throws
      // ClassCastException here, before the model is built.
      Provider provider = (Provider)this.dependencies.imageLoaderProvider;
      Picasso imageLoader = (Picasso) provider.get();
      provider = (Provider)this.dependencies.mediaSourceProvider;
      MediaSourceProvider mediaSourceProvider = (MediaSourceProvider) provider.get();
      provider = (Provider)this.dependencies.linkNavigatorProvider;
      LinkNavigator linkNavigator = (LinkNavigator) provider.get();
      provider = (Provider)this.dependencies.playerProvider;
      Player player = (Player) provider.get();
      // The caller's arguments come first and the injected services after, in the ClipViewModel
      // constructor's order.
      return new ClipViewModel(clip, pagerModel, eventDispatcher, imageLoader, mediaSourceProvider, linkNavigator, player);
   }

   public ClipViewModelCreator(ClipViewModelDependencies dependencies) {
      super();
      this.dependencies = dependencies;
   }
}
