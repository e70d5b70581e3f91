/*
 * Renders a LoadingBar as lazy-list item content through one shared instance, and draws it only
 * when Compose can't skip the call.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ItemContentLambda :
    Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = ItemContentLambda()
        }

        @JvmStatic
        val instance: ItemContentLambda
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Skips only when the flags masked with 81 equal exactly 16 and the composer allows
        // skipping; with flags 0, 0 & 81 = 0, so the bar is always drawn.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            composableCall { LoadingBar() }(p2, 0)
        }
    }
}
