/*
 * Lazy-list item content that draws a videoDetailsPlaceholder and then a white divider at 20%
 * opacity, in that order, through one shared instance that is read through a lazily created
 * holder.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_resources.theme.AppColors
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ItemDividerLambda : Lambda<Unit>(3),
    Function3<LazyItemScope, Composer, Int, Unit> {

    private object InstanceHolder {
        @JvmField
        val INSTANCE = ItemDividerLambda()
    }

    companion object {
        @JvmStatic
        val instance: ItemDividerLambda by lazy {
            InstanceHolder.INSTANCE
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // Flags of 16 masked with 81 give 16, so a skipping composer jumps to the group end; any
        // other masked value redraws both pieces.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            composableCall { videoDetailsPlaceholder() }(p2, 0)
            // Only the colour is given; the modifier, thickness and indent keep their defaults.
            composableCall { Divider(
                color = AppColors.White.copy(alpha = 0.2f),
            ) }(p2,
                0,
            )
        }
    }
}
