/*
 * Builds an ImageViewModel from the five story values the caller passes. It adds an image loader
 * and a player, taken from the dependency providers on each call.
 */
package com.torsano.ui.pager.pages;

import com.torsano.datasource.StorytellerDataSource;
import com.squareup.picasso.Picasso;
import com.torsano.player.Player;
import com.torsano.ui.pager.StoryViewModel;
import com.torsano.component.StoryComponent;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public final class ImageViewModelCreator
implements ImageViewModel.ImageViewModelFactory {
    public final ImageViewModelDependencies dependencies;
    
    public ImageViewModelCreator(@NotNull ImageViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }
    
    @Override
    @NotNull
    public final ImageViewModel createImageViewModel(@NotNull StorytellerDataSource storytellerDataSource, @NotNull StoryViewModel storyViewModel, @NotNull String storyId, @NotNull String pageId, @NotNull StoryComponent storyComponent) {
        ImageViewModelDependencies dependencies = this.dependencies;
        Picasso imageLoader = (Picasso)((Provider)dependencies.imageLoaderProvider).get();
        Player player = (Player)((Provider)dependencies.playerProvider).get();
        // The two injected values go after the caller's arguments. Whether each call gets its own
        // Player or a shared one depends on how playerProvider is bound.
        return new ImageViewModel(storytellerDataSource, storyViewModel, storyId, pageId, storyComponent, imageLoader, player);
    }
}
