/*
 * One shared handler that accepts any VideoPlayerEvent2 and does nothing; PreviewPlayerLambda
 * passes it so the previewed screen can raise events that have no effect.
 */
package com.calvodex.formulae.video_player.screens

import kotlin.jvm.internal.Lambda

class NoOpStateHandler : Lambda<Unit>(1),
    Function1<VideoPlayerEvent2, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = NoOpStateHandler()
        }

        @JvmStatic
        val instance: NoOpStateHandler
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p0: VideoPlayerEvent2) {
        // ignore
    }
}
