/*
 * Shared lazy-list item content that draws a LoadingBar; its body matches ItemContentLambda, but
 * the two are separate classes and either can change alone.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class SectionTitleItem : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = SectionTitleItem()
        }

        @JvmStatic
        val instance: SectionTitleItem
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Masked with 81, flags of 16 stay 16 and allow a skip; flags of 80 give 80, and the bar
        // is drawn.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            composableCall { LoadingBar() }(p2, 0)
        }
    }
}
