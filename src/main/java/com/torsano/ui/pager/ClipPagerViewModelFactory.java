/*
 * Adapts a clip pager Creator to ViewModelProvider.Factory, binding the clip id at construction so
 * a ViewModel store can build the model when it holds none.
 */
package com.torsano.ui.pager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class ClipPagerViewModelFactory implements ViewModelProvider.Factory {

   public final ClipPagerViewModel.Factory.Creator creator;
   public final String clipId;

   @Override
   @NotNull public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is ignored: the creator's result for the bound clip id is cast unchecked to T,
      // so callers must request the class that creator builds.
      ClipPagerViewModel.Factory.Creator creator = this.creator;
      return (T)creator.create(this.clipId);
   }

   public ClipPagerViewModelFactory(ClipPagerViewModel.Factory.Creator creator, String clipId) {
      super();
      this.creator = creator;
      this.clipId = clipId;
   }
}
