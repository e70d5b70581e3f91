package com.calvodex.formulae.standings.screens

import com.calvodex.formulae.standings.components.SeasonSwitchoverBanner

/**
 * changedFlags come from the builder; only bits 10 to 12 reach the banner, e.g. 0x400 gives
 * 0x400 shr 9 and 0xe = 2.
 */
class StandingsRetryItem(
    val onRetry: () -> Unit,
    val changedFlags: Int
) : (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Hands the caller's change bits for onRetry on to the banner.
        SeasonSwitchoverBanner(
            onRetry,
            composer,
            changedFlags shr 9 and 0xe,
        )
    }
}
