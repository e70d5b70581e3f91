/*
 * Binds a data source and a StoryComponent at construction and delegates to a
 * StoryPagerViewModel.Creator when a ViewModel store needs a new StoryPagerViewModel.
 */
package com.torsano.ui.pager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class StoryPagerViewModelFactory implements ViewModelProvider.Factory {

   public final StoryPagerViewModel.Creator creator;
   public final StorytellerDataSource dataSource;
   public final StoryComponent component;

   @Override
   @NotNull public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is ignored and the creator's result is cast unchecked to T. The caller must
      // therefore request the class the creator builds, because a mismatch surfaces only where the
      // result is used.
      StoryPagerViewModel.Creator creator = this.creator;
      StorytellerDataSource dataSource = this.dataSource;
      StoryComponent component = this.component;
      return (T)creator.create(dataSource, component);
   }

   public StoryPagerViewModelFactory(StoryPagerViewModel.Creator creator, StorytellerDataSource dataSource, StoryComponent component) {
      super();
      this.creator = creator;
      this.dataSource = dataSource;
      this.component = component;
   }
}
