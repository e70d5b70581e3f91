/*
 * ViewModelProvider.Factory that stores one story's id, title, pager model, playback mode and
 * StoryComponent. It passes them to a StoryViewModel.Factory when a ViewModel store asks for a new
 * instance.
 */
package com.torsano.ui.pager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.domain.entities.StoryPlaybackMode;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class StoryViewModelFactory implements ViewModelProvider.Factory {

   public final StoryViewModel.Factory creator;
   public final String storyId;
   public final String storyTitle;
   public final StoryPagerViewModel pagerModel;
   public final StoryPlaybackMode playbackMode;
   public final StoryComponent dispatcher;

   @Override
   @NotNull public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is not checked: whatever the creator builds is cast unchecked to T, so the
      // requested class must be the one the creator returns.
      StoryViewModel.Factory creator = this.creator;
      String storyId = this.storyId;
      String storyTitle = this.storyTitle;
      StoryPagerViewModel pagerModel = this.pagerModel;
      StoryPlaybackMode playbackMode = this.playbackMode;
      StoryComponent dispatcher = this.dispatcher;
      return (T)creator.create(storyId, storyTitle, pagerModel, playbackMode, dispatcher);
   }

   /**
    * The captured values are handed to the creator unchanged on each create call, with no null
    * checks here, so the story id and title reach StoryViewModel exactly as given.
    */
   public StoryViewModelFactory(StoryViewModel.Factory creator, String storyId, String storyTitle, StoryPagerViewModel pagerModel, StoryPlaybackMode playbackMode, int position, StoryComponent dispatcher) {
      super();
      this.creator = creator;
      this.storyId = storyId;
      this.storyTitle = storyTitle;
      this.pagerModel = pagerModel;
      this.playbackMode = playbackMode;
      this.dispatcher = dispatcher;
   }
}
