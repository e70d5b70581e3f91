package com.torsano.ui.pager.pages;

import com.squareup.picasso.Picasso;
import com.torsano.player.Player;

import javax.inject.Provider;

/**
 * The root-graph providers that the creator of image page view models reads on each create.
 */
public final class ImageViewModelDependencies {
    public final Provider<Picasso> imageLoaderProvider;
    public final Provider<Player> playerProvider;

    public ImageViewModelDependencies(Provider<Picasso> imageLoaderProvider, Provider<Player> playerProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.playerProvider = playerProvider;
    }
}
