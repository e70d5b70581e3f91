/*
 * Replays DriverDetailsLoadingSkeleton with a captured modifier and spacing value as a (Composer,
 * Int) callback.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class DriverSpacingRecomposer(
    private val modifier: Modifier,
    private val spacing: Float,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        DriverDetailsLoadingSkeleton(
            modifier,
            spacing,
            composer,
            changedFlags or 1
        )
    }
}
