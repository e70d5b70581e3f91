/*
 * Holds four javax.inject providers, for an image loader, a media source provider, a player and a
 * logger, as final public fields that the constructor sets once.
 */
package com.torsano.ui.pager.pages;

import com.squareup.picasso.Picasso;
import com.torsano.logging.Logger;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.player.Player;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of video page view models reads on each create.
 */
public final class VideoViewModelDependencies {
    public final Provider<Picasso> imageLoaderProvider;
    public final Provider<MediaSourceProvider> mediaSourceProvider;
    public final Provider<Player> playerProvider;
    public final Provider<Logger> loggerProvider;

    /**
     * Stores each argument as given, with no null checks. The class never calls get(), so each
     * provider is resolved only by the code that reads it.
     */
    public VideoViewModelDependencies(Provider<Picasso> imageLoaderProvider, Provider<MediaSourceProvider> mediaSourceProvider, Provider<Player> playerProvider, Provider<Logger> loggerProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.playerProvider = playerProvider;
        this.loggerProvider = loggerProvider;
    }
}
