/*
 * Item content that takes an extra Int: a VideoSectionHeader is drawn only when that Int is above
 * zero, and a VideoItemPlaceholder with 16 dp horizontal padding is always drawn after it, once
 * the method has checked whether the Int changed.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.video_common.components.VideoItemPlaceholder
import com.calvodex.formulae.video_common.components.VideoSectionHeader
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class SectionItemsLambda : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = SectionItemsLambda()
        }

        @JvmStatic
        val instance: SectionItemsLambda
            get() = InstanceHolder.INSTANCE
    }

    @Suppress("UnusedPrivateMember")
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // If the flags leave bits 0x70 unset, the composer decides: 32 is added when the Int
        // changed, 16 when it didn't.
        val dirty = if ((p4 and 0x70) == 0) {
            p4 or if (p3.changed(p2)) 32 else 16
        } else {
            p4
        }

        // Flags of 128 with an unchanged Int give 144, which survives the 0x2d1 mask, so the call
        // may skip; a changed Int gives 160, which masks to 128 and redraws.
        if ((dirty and 0x2d1) == 144 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // Wrapping the optional header in a group keeps the composition the same shape whether
            // or not the header is drawn.
            p3.startReplaceableGroup(123579504)
            if (p2 > 0) {
                composableCall { VideoSectionHeader() }(p3, 0)
            }
            p3.endReplaceableGroup()

            composableCall { VideoItemPlaceholder(
                Modifier
                    .padding(horizontal = 16.dp),
            ) }(p3,
                6,
            )
        }
    }
}
