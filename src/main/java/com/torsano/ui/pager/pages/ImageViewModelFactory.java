/*
 * Adapts an ImageViewModel.ImageViewModelFactory to ViewModelProvider.Factory. The story values
 * are fixed at construction, and every create() call passes those same instances to
 * createImageViewModel.
 */
package com.torsano.ui.pager.pages;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class ImageViewModelFactory
implements ViewModelProvider.Factory {
    public final ImageViewModel.ImageViewModelFactory factory;
    public final StorytellerDataSource session;
    public final StoryViewModel storyViewModel;
    public final String storyId;
    public final String pageId;
    public final StoryComponent args;
    
    public ImageViewModelFactory(@NotNull ImageViewModel.ImageViewModelFactory imageViewModelFactory, @NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        this.factory = imageViewModelFactory;
        this.session = storytellerDataSource;
        this.storyViewModel = storyViewModel;
        this.storyId = storyId;
        this.pageId = pageId;
        this.args = storyComponent;
    }
    
    @Override
    @NotNull
    public final <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is ignored and the cast to T is unchecked. Ask this factory only for
        // ImageViewModel or a supertype. Any other class shows up as a ClassCastException where
        // the caller uses the result.
        return (T) this.factory.createImageViewModel(this.session, this.storyViewModel, this.storyId, this.pageId, this.args);
    }
}
