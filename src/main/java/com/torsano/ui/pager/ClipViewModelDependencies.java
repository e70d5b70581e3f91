/*
 * Holds four providers (image loader, media sources, link navigator, player) as public final
 * fields, set once by the constructor and never changed.
 */
package com.torsano.ui.pager;

import com.squareup.picasso.Picasso;
import com.torsano.core.LinkNavigator;
import com.torsano.playback.MediaSourceProvider;
import com.torsano.player.Player;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of clip view models reads on each create.
 */
public final class ClipViewModelDependencies {
    public final Provider<Picasso> imageLoaderProvider;
    public final Provider<MediaSourceProvider> mediaSourceProvider;
    public final Provider<LinkNavigator> linkNavigatorProvider;
    public final Provider<Player> playerProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is built until a caller uses
     * get().
     */
    public ClipViewModelDependencies(Provider<Picasso> imageLoaderProvider, Provider<MediaSourceProvider> mediaSourceProvider, Provider<LinkNavigator> linkNavigatorProvider, Provider<Player> playerProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.mediaSourceProvider = mediaSourceProvider;
        this.linkNavigatorProvider = linkNavigatorProvider;
        this.playerProvider = playerProvider;
    }
}
