/*
 * Draws the season switchover banner as a lazy list item, reusing prior output when allowed and
 * otherwise passing the stored click handler and shifted flags to SeasonSwitchoverBanner.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.calvodex.formulae.standings.components.SeasonSwitchoverBanner

class StandingsItemLambda : (LazyItemScope, Composer, Int) -> Unit {
    val onClick: () -> Unit
    val flags: Int

    constructor(onClick: () -> Unit, flags: Int) : super() {
        this.onClick = onClick
        this.flags = flags
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, intValue: Int) {
        // Nothing changed and the composer may skip: reuse the previous output
        if ((intValue and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Example: flags 1024 shifted right by 9 gives 2, and masking with 0xe keeps it 2.
            SeasonSwitchoverBanner(onClick = onClick, composer = composer, changedFlags = (flags shr 9) and 0xe)
        }
    }
}
