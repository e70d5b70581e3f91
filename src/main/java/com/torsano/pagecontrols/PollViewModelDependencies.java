/*
 * Carries three javax.inject providers (Picasso image loader, player, media source provider) in
 * public final fields set once by the constructor, which the poll view model creator resolves with
 * get().
 */
package com.torsano.pagecontrols;

import com.squareup.picasso.Picasso;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.player.Player;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of poll page view models reads on each create.
 */
public final class PollViewModelDependencies {
    public final Provider<Picasso> imageLoaderProvider;
    public final Provider<Player> playerProvider;
    /**
     * Despite its name, this field is a provider of MediaSourceProvider, so callers call get() on
     * it first.
     */
    public final Provider<MediaSourceProvider> mediaSourceProvider;

    public PollViewModelDependencies(Provider<Picasso> imageLoaderProvider, Provider<Player> playerProvider, Provider<MediaSourceProvider> mediaSourceProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.playerProvider = playerProvider;
        this.mediaSourceProvider = mediaSourceProvider;
    }
}
