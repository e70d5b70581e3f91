/*
 * Item content that takes an extra Int: it draws a VideoSectionHeader only when that Int is above
 * zero, then always a VideoItemPlaceholder with 16 dp horizontal padding, after first checking
 * whether the Int changed so that an unchanged call can be skipped.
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

class ItemsSpacerLambda : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    companion object {
        private object InstanceHolder {
            @JvmField
            val INSTANCE = ItemsSpacerLambda()
        }

        @JvmStatic
        val instance: ItemsSpacerLambda
            get() = InstanceHolder.INSTANCE
    }

    @Suppress("UnusedPrivateMember")
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: Composer,
        p4: Int,
    ) {
        // When bits 0x70 of the incoming flags are unset, the composer is asked about the Int: 32
        // is added if it changed, 16 if not.
        val dirty = if ((p4 and 0x70) == 0) {
            p4 or if (p3.changed(p2)) 32 else 16
        } else {
            p4
        }

        // Flags of 128 with an unchanged Int give 144, and 144 & 0x2d1 = 144, so the call may
        // skip; a changed Int gives 160, which masks to 128 and redraws.
        if ((dirty and 0x2d1) == 144 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // The group wraps the optional header, so the composition keeps the same shape whether
            // or not the header appears; with an Int of 0 the group is empty.
            p3.startReplaceableGroup(-2124908660)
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
