/*
 * Shared preview content that draws videoPlayerScaffold with a default screen state and default
 * callbacks, and sends every event to NoOpStateHandler so that nothing reacts.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PreviewPlayerLambda : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = PreviewPlayerLambda()
        }

        @JvmStatic
        val instance: PreviewPlayerLambda
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p0: Composer, p1: Int) {
        // Skips only when flags & 11 equal 2 and the composer allows skipping; otherwise the whole
        // scaffold is drawn.
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            videoPlayerScaffold(
                VideoPlayerScreenState(),
                VideoPlayerCallbacks(),
                NoOpStateHandler.instance,
                p0,
                456,
            )
        }
    }
}
