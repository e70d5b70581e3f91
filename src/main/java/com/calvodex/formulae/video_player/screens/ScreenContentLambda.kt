/*
 * Restart lambda that calls VideoPlayerScreen again with the captured state and callback. It
 * passes the changed flags ORed with 1 and ignores p2.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composer

class ScreenContentLambda(
    private val state: BoxsetDetailsState,
    private val onAction: (VideoPlayerEvent) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        VideoPlayerScreen(state, onAction, p1, changedFlags or 1)
    }
}
