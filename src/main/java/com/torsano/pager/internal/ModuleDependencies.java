/*
 * Plain holder of five providers for the pager module. It has no logic and resolves nothing
 * itself; consumers call get when they need an instance.
 */
package com.torsano.pager.internal;

import com.torsano.core.LinkNavigator;
import com.torsano.download.DownloadService;
import com.torsano.factories.MultiFactory;
import com.torsano.logging.Logger;
import com.torsano.playback.StoryPlaybackCallbacks;

import javax.inject.Provider;

public final class ModuleDependencies {
    public final Provider<com.squareup.picasso.Picasso> imageLoaderProvider;
    public final Provider<LinkNavigator> linkNavigatorProvider;
    public final Provider<DownloadService> downloadServiceProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<StoryPlaybackCallbacks> storyPlaybackCallbacksProvider;

    /**
     * linkNavigatorProvider is declared as a MultiFactory but stored in a Provider<LinkNavigator>
     * field, so that class must implement that provider type for this to compile.
     */
    public ModuleDependencies(Provider<com.squareup.picasso.Picasso> imageLoaderProvider, MultiFactory linkNavigatorProvider, Provider<DownloadService> downloadServiceProvider, Provider<Logger> loggerProvider, Provider<StoryPlaybackCallbacks> storyPlaybackCallbacksProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.linkNavigatorProvider = linkNavigatorProvider;
        this.downloadServiceProvider = downloadServiceProvider;
        this.loggerProvider = loggerProvider;
        this.storyPlaybackCallbacksProvider = storyPlaybackCallbacksProvider;
    }
}
