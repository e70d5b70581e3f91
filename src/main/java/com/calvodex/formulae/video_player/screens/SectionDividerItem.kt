/*
 * Shared lazy-list item content that draws a LoadingPlaceholder and then a blue divider; both are
 * drawn on every run that isn't skipped.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_resources.theme.AppColors
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class SectionDividerItem : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = SectionDividerItem()
        }

        @JvmStatic
        val instance: SectionDividerItem
            get() = InstanceHolder.INSTANCE
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // With flags of 16, 16 & 81 = 16, so a skipping composer jumps to the group end; flags of
        // 0 or 17 mask to 0 and 17, so both pieces are drawn.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            composableCall { LoadingPlaceholder() }(p2, 0)
            // Only the colour is given; the modifier, thickness and indent keep their defaults.
            composableCall { Divider(
                color = AppColors.Blue,
            ) }(p2,
                0,
            )
        }
    }
}
