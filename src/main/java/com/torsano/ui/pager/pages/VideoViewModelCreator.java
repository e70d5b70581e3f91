/*
 * Builds a VideoViewModel from the story values the caller passes and a story pager view model. It
 * adds an image loader, a media source provider, a player and a logger. Each of these is taken
 * from its dependency provider on every call.
 */
package com.torsano.ui.pager.pages;

import com.torsano.datasource.StorytellerDataSource;
import com.torsano.logging.Logger;
import com.squareup.picasso.Picasso;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.player.Player;
import com.torsano.ui.pager.StoryPagerViewModel;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class VideoViewModelCreator
implements VideoViewModel.Factory {
    public final VideoViewModelDependencies dependencies;
    
    public VideoViewModelCreator(@NotNull VideoViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }
    
    @Override
    @NotNull
    public final VideoViewModel createVideoViewModel(@NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull StoryPagerViewModel storyPagerViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        VideoViewModelDependencies dependencies = this.dependencies;
        Picasso imageLoader = (Picasso)((Provider)dependencies.imageLoaderProvider).get();
        MediaSourceProvider mediaSourceProvider = (MediaSourceProvider)((Provider)dependencies.mediaSourceProvider).get();
        Player player = (Player)((Provider)dependencies.playerProvider).get();
        Logger logger = (Logger)((Provider)dependencies.loggerProvider).get();
        // The four injected values go after storyComponent, in the order they are fetched above.
        // The pager view model sits third, between the story view model and the story id, matching
        // its position in this method's parameters.
        return new VideoViewModel(storytellerDataSource, storyViewModel, storyPagerViewModel, storyId, pageId, storyComponent, imageLoader, mediaSourceProvider, player, logger);
    }
}
