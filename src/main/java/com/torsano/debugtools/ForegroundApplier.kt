/*
 * Attaches debug drawables as view foregrounds, gated by session preferences. A player view gets a
 * PlayerInfoDrawable only when the user is logged in. Pager views get a clip or story info
 * drawable only while pending input is reported.
 */
package com.torsano.debugtools

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.torsano.preferences.SessionController
import com.torsano.ui.pager.ClipPagerViewModel
import com.torsano.ui.pager.StoryPagerViewModel

internal class ForegroundApplier(private val preferences: SessionController) : PlayerViewBinder {

    override fun bindPlayer(view: StyledPlayerView, player: ExoPlayer?) {
        // When the check fails, the foreground is left as it was rather than cleared.
        if (!preferences.isLoggedIn()) return
        // A null player removes any overlay left by an earlier bind.
        if (player == null) {
            view.foreground = null
        } else {
            view.foreground = PlayerInfoDrawable(player)
        }
    }

    override fun bindClipPager(
            view: View,
            pagerViewModel: ClipPagerViewModel,
            scope: LifecycleCoroutineScope
    ) {
        if (!preferences.hasPendingInput()) return
        // Constructing the drawable starts its flow collection in the given scope. Its redraws
        // therefore continue for as long as that scope lives.
        val d = ClipsInfoDrawable(pagerViewModel, scope)
        view.foreground = d
    }

    override fun bindStoryPager(
            view: View,
            pagerViewModel: StoryPagerViewModel,
            scope: LifecycleCoroutineScope
    ) {
        if (!preferences.hasPendingInput()) return
        val d = StoriesInfoDrawable(pagerViewModel, scope)
        view.foreground = d
    }
}
