package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Same body as StandingsEndSpacerItem; keep the two in step if either changes.
 */
object StandingsSpacerItem :
    (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Mask 0x51 keeps bits 0, 4 and 6; the early return needs exactly 16 there, e.g. changed =
        // 16 passes, and composer.skipping true.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        Divider(
            heightOf(androidx.compose.ui.Modifier, 16f),
            AppColors.Outline,
            0.0f,
            0.0f,
            composer,
            6,
            12
        )
    }
}
