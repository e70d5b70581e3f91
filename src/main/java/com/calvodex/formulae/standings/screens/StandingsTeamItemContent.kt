package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.standings.screens.item.EmptyStandingsRow

/**
 * The mask 0x281 keeps bits 0, 7 and 9; only 128 with composer.r() true returns before
 * EmptyStandingsRow and the u0.a call.
 */
object StandingsTeamItemContent :
    (androidx.compose.foundation.lazy.f, Int, androidx.compose.runtime.j, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.f,
        index: Int,
        composer: androidx.compose.runtime.j,
        changed: Int
    ) {
        if ((changed and 0x281) == 128 && composer.r()) {
            composer.w()
            return
        }

        EmptyStandingsRow(composer, 0)

        // Same call and arguments as the one after each StandingsRow in StandingsTeamItems.
        androidx.compose.material.u0.a(
            androidx.compose.foundation.layout.f1.h(
                androidx.compose.ui.h.a.a,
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
