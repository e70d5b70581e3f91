package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import com.calvodex.formulae.common_resources.theme.AppColors
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * One shared instance serves every divider item. The holder and the lazy delegate both create it
 * once, on first access.
 */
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
        // Skips only when the flags report unchanged inputs, force bit 0 is clear and the composer
        // allows skipping.
        if ((p3 and 81) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            listLoadingPlaceholder(p2, 0)
            // Default mask 13 (bits 0, 2, 3) keeps the default modifier, thickness and indent, so
            // both 0f values are ignored and only the colour applies.
            Divider(
                null,
                androidx.appcompat.j.q(0.2f, AppColors.White),
                0f,
                0f,
                p2,
                0,
                13
            )
        }
    }
}
