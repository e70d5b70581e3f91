/*
 * Adapts a VideoViewModel.VideoViewModelFactory to ViewModelProvider.Factory. It holds the story
 * values and the pager view model from construction and forwards them to createVideoViewModel on
 * every create() call.
 */
package com.torsano.ui.pager.pages;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.ui.pager.StoryPagerViewModel;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class VideoViewModelFactory
implements ViewModelProvider.Factory {
    public final VideoViewModel.VideoViewModelFactory factory;
    public final StorytellerDataSource session;
    public final StoryViewModel storyViewModel;
    public final StoryPagerViewModel pagerModel;
    public final String storyId;
    public final String pageId;
    public final StoryComponent args;
    
    public VideoViewModelFactory(@NotNull VideoViewModel.VideoViewModelFactory videoViewModelFactory, @NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull StoryPagerViewModel storyPagerViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        this.factory = videoViewModelFactory;
        this.session = storytellerDataSource;
        this.storyViewModel = storyViewModel;
        this.pagerModel = storyPagerViewModel;
        this.storyId = storyId;
        this.pageId = pageId;
        this.args = storyComponent;
    }
    
    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is ignored and the cast to T is unchecked, so ask only for VideoViewModel or
        // a supertype. Repeated create() calls reuse the same story view model and pager view
        // model instances held in the fields.
        return (T) this.factory.createVideoViewModel(this.session, this.storyViewModel, this.pagerModel, this.storyId, this.pageId, this.args);
    }
}
