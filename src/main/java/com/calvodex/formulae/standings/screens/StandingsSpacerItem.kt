package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.layout.u1
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Same body as StandingsEndSpacerItem; keep the two in step if either changes.
 */
object StandingsSpacerItem :
    (androidx.compose.foundation.lazy.f, androidx.compose.runtime.j, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.f,
        composer: androidx.compose.runtime.j,
        changed: Int
    ) {
        // Mask 0x51 keeps bits 0, 4 and 6; the early return needs exactly 16 there, e.g. changed =
        // 16 passes, and composer.r() true.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.w()
            return
        }
        androidx.compose.material.u0.a(
            u1.h(androidx.compose.ui.h.a.a, 16f),
            AppColors.Outline,
            0.0f,
            0.0f,
            composer,
            6,
            12
        )
    }
}
