package com.torsano.ui.pager.pages;

import com.google.firebase.crashlytics.internal.stacktrace.d;
import com.torsano.datasource.StorytellerDataSource;
import com.torsano.logging.Logger;
import com.torsano.picasso.s;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.player.Player;
import com.torsano.ui.pager.StoryPagerViewModel;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.story.StoryComponent;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Builds video page view models. The loader, media source, player and logger come from four
 * providers held in dependencies.
 */
public final class VideoViewModelCreator
implements VideoViewModel.VideoViewModelFactory {
    public final d dependencies;
    
    public VideoViewModelCreator(@NotNull d dependencies) {
        this.dependencies = dependencies;
    }
    
    @Override
    @NotNull
    public final VideoViewModel createVideoViewModel(@NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull StoryPagerViewModel storyPagerViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        d dependencies = this.dependencies;
        // Provider fields a, b, c and d map in order to loader, media source, player and logger.
        // The casts fail at runtime if that wiring changes.
        s imageLoader = (s)((Provider)dependencies.a).get();
        MediaSourceProvider mediaSourceProvider = (MediaSourceProvider)((Provider)dependencies.b).get();
        Player player = (Player)((Provider)dependencies.c).get();
        Logger logger = (Logger)((Provider)dependencies.d).get();
        // The constructor takes mediaSourceProvider before player, the reverse of the order in
        // which they are fetched above.
        VideoViewModel videoViewModel = new VideoViewModel(storytellerDataSource, storyViewModel, storyPagerViewModel, storyId, pageId, storyComponent, imageLoader, mediaSourceProvider, player, logger);
        return videoViewModel;
    }
}
