/*
 * Shared preview content that draws videoPlayerScaffold in its error state, with an Unknown error,
 * default callbacks and ErrorEventHandler.instance as the event handler.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PreviewPlayerErrorLambda : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = PreviewPlayerErrorLambda()
        }

        @JvmStatic
        val instance: PreviewPlayerErrorLambda
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p0: Composer, p1: Int) {
        // Flags of 2 masked with 11 stay 2, so a skipping composer jumps ahead; flags of 3 give 3,
        // and the scaffold is drawn.
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            videoPlayerScaffold(
                VideoPlayerScreenState(error = ErrorType.Unknown),
                VideoPlayerCallbacks(),
                ErrorEventHandler.instance,
                p0,
                456,
            )
        }
    }
}
