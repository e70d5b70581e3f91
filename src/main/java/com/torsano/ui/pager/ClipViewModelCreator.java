package com.torsano.ui.pager;

import com.google.android.gms.internal.measurement.t3;
import com.torsano.clips.Clip;
import com.torsano.core.LinkNavigator;
import com.torsano.events.EventDispatcher;
import com.torsano.picasso.s;
import com.torsano.player.Player;
import com.torsano.playback.MediaSourceProvider;

import javax.inject.Provider;

public final class ClipViewModelCreator implements ClipViewModel.Creator {

   public final t3 dependencies;

   @Override
   public final ClipViewModel create(Clip clip, ClipPagerViewModel pagerModel, EventDispatcher eventDispatcher) {
      // Providers a to d are cast unchecked to s, MediaSourceProvider, LinkNavigator and Player,
      // in that order. A mismatch throws ClassCastException here, and all four are fetched anew on
      // each create.
      Provider provider = (Provider)this.dependencies.a;
      s imageLoader = (s) provider.get();
      provider = (Provider)this.dependencies.b;
      MediaSourceProvider mediaSourceProvider = (MediaSourceProvider) provider.get();
      provider = (Provider)this.dependencies.c;
      LinkNavigator linkNavigator = (LinkNavigator) provider.get();
      provider = (Provider)this.dependencies.d;
      Player player = (Player) provider.get();
      return new ClipViewModel(clip, pagerModel, eventDispatcher, imageLoader, mediaSourceProvider, linkNavigator, player);
   }

   public ClipViewModelCreator(t3 dependencies) {
      super();
      this.dependencies = dependencies;
   }
}
