/*
 * Lazy-list item content that draws a Divider sized by heightOf with 16f in AppColors.Outline.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common_resources.theme.AppColors

object StandingsEndSpacerItem :
    (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // Mask 0x51 keeps bits 0, 4 and 6. For example, changed = 16 gives 16, so drawing is
        // skipped while the composer is skipping.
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
