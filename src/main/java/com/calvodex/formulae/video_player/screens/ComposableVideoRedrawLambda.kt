/*
 * Restart lambda that draws relatedVideosTitle again through composableCall, using the saved
 * changed flags ORed with 1; p2 is unused.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.runtime.Composer

class ComposableVideoRedrawLambda(private val changedFlags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        composableCall { relatedVideosTitle() }(p1, changedFlags or 1)
    }
}
