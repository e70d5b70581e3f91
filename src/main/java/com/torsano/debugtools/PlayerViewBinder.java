/*
 * Declares the debug hooks for a clip pager view, a story pager view and a StyledPlayerView.
 * AppComponent supplies one scoped instance to every ClipFragment it injects.
 */
package com.torsano.debugtools;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torsano.ui.pager.ClipPagerViewModel;
import com.torsano.ui.pager.StoryPagerViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerViewBinder {
    void bindClipPager(@NotNull View view, @NotNull ClipPagerViewModel clipPagerViewModel, @NotNull LifecycleCoroutineScope lifecycleCoroutineScopeImpl);

    /**
     * The player is nullable, so an implementation has to accept a view bound with no player.
     */
    void bindPlayer(@NotNull StyledPlayerView styledPlayerView, @Nullable ExoPlayer exoPlayer2);

    void bindStoryPager(@NotNull View view, @NotNull StoryPagerViewModel storyPagerViewModel, @NotNull LifecycleCoroutineScope lifecycleCoroutineScopeImpl);
}
