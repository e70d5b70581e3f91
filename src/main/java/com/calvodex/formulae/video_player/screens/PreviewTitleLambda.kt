/*
 * Shared preview content that draws a LoadingPlaceholder unless Compose reports that nothing
 * changed.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PreviewTitleLambda : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = PreviewTitleLambda()
        }

        @JvmStatic
        val instance: PreviewTitleLambda
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p0: Composer, p1: Int) {
        // Flags of 2 pass the mask unchanged and allow a skip; flags of 0 give 0, so the
        // placeholder is always drawn.
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            composableCall { LoadingPlaceholder() }(
                p0,
                0,
            )
        }
    }
}
