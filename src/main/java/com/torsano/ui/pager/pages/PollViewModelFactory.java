/*
 * Adapts a PollViewModel.PollViewModelFactory to ViewModelProvider.Factory. The data source, story
 * view model, ids and component are fixed at construction, and every create() call passes those
 * same instances to createPollViewModel.
 */
package com.torsano.ui.pager.pages;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class PollViewModelFactory
implements ViewModelProvider.Factory {
    public final PollViewModel.PollViewModelFactory factory;
    public final StorytellerDataSource session;
    public final StoryViewModel storyViewModel;
    public final String storyId;
    public final String pageId;
    public final StoryComponent args;
    
    public PollViewModelFactory(@NotNull PollViewModel.PollViewModelFactory pollViewModelFactory, @NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        this.factory = pollViewModelFactory;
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
        // PollViewModel or a supertype. Any other class shows up as a ClassCastException where the
        // caller uses the result.
        return (T) this.factory.createPollViewModel(this.session, this.storyViewModel, this.storyId, this.pageId, this.args);
    }
}
