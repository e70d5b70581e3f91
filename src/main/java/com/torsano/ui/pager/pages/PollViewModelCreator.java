/*
 * Builds a PollViewModel from the five story values the caller passes. It adds an image loader, a
 * player and a media source provider, each read from its dependency provider on every call.
 */
package com.torsano.ui.pager.pages;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.pagecontrols.PollViewModelDependencies;
import com.squareup.picasso.Picasso;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.player.Player;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import org.jetbrains.annotations.NotNull;

public final class PollViewModelCreator
implements PollViewModel.Factory {
    public final PollViewModelDependencies dependencies;
    
    public PollViewModelCreator(@NotNull PollViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }
    
    @Override
    @NotNull
    public final PollViewModel createPollViewModel(@NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        PollViewModelDependencies dependencies = this.dependencies;
        Picasso imageLoader = dependencies.imageLoaderProvider.get();
        Player player = dependencies.playerProvider.get();
        MediaSourceProvider mediaSourceProvider = dependencies.mediaSourceProvider.get();
        // The injected values follow the caller's arguments in the order image loader, player,
        // media source provider, which is the order they are fetched above. Whether they are fresh
        // or shared per call depends on the provider bindings.
        return new PollViewModel(storytellerDataSource, storyViewModel, storyId, pageId, storyComponent, imageLoader, player, mediaSourceProvider);
    }
}
