/*
 * ViewModelProvider.Factory that captures a clip, its pager model and a StoryComponent at
 * construction. It passes them to a ClipViewModel.Creator when a ViewModel store asks for a new
 * instance.
 */
package com.torsano.ui.pager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.clips.Clip;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class ClipViewModelFactory implements ViewModelProvider.Factory {

   public final ClipViewModel.Creator creator;
   public final Clip session;
   public final ClipPagerViewModel pagerModel;
   public final StoryComponent eventDispatcher;

   @Override
   @NotNull public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The field named session is the Clip passed as the first create argument. modelClass is not
      // consulted, and the creator's result is cast unchecked to T, so only the matching class
      // should be requested.
      ClipViewModel.Creator creator = this.creator;
      Clip clip = this.session;
      ClipPagerViewModel pagerModel = this.pagerModel;
      StoryComponent eventDispatcher = this.eventDispatcher;
      return (T)creator.create(clip, pagerModel, eventDispatcher);
   }

   public ClipViewModelFactory(ClipViewModel.Creator creator, Clip session, ClipPagerViewModel pagerModel, StoryComponent eventDispatcher) {
      super();
      this.creator = creator;
      this.session = session;
      this.pagerModel = pagerModel;
      this.eventDispatcher = eventDispatcher;
   }
}
