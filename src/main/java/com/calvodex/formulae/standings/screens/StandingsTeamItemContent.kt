/*
 * Placeholder lazy-list item that ignores its index and draws an EmptyStandingsRow followed by a
 * Divider in AppColors.SurfaceVariant, so every placeholder row looks the same.
 */
package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.standings.screens.item.EmptyStandingsRow

/**
 * The mask 0x281 keeps bits 0, 7 and 9; only 128 with composer.skipping true returns before
 * EmptyStandingsRow and the u0.a call.
 */
object StandingsTeamItemContent :
    (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        EmptyStandingsRow(composer, 0)

        // The modifier comes from horizontalPaddingOf with 12f, matching the divider
        // StandingsTeamItems draws under real rows, so placeholder and data rows line up.
        Divider(
            horizontalPaddingOf(
                androidx.compose.ui.Modifier,
                12f,
                0.0f,
                2
            ),
            AppColors.SurfaceVariant,
            0.0f,
            0.0f,
            composer,
            6,
            12
        )
    }
}
