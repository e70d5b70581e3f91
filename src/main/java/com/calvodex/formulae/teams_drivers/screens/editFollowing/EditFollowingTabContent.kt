/*
 * Renders one tab of the edit-following pager. It first uses Compose's change flags to decide
 * whether it may skip, and otherwise draws FollowingListTab with a FavouriteClickHandler built for
 * that tab. The drivers and teams callbacks and the outer changed value are fixed at construction,
 * while the tab and the flags arrive with each call.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.compose.runtime.Composer
import com.calvodex.formulae.teams_drivers.screens.TeamsDriversTab
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks

internal class EditFollowingTabContent(
    private val driversCallbacks: ScreenCallbacks,
    private val teamsCallbacks: ScreenCallbacks,
    private val changed: Int,
    private val onAction: (EditFollowingAction) -> Unit,
): (TeamsDriversTab, Boolean, Composer, Int) -> Unit {
    override fun invoke(
        tabState: TeamsDriversTab,
        iconChange: Boolean,
        composer: Composer,
        flags: Int
    ) {
        var mutableFlags = flags

        // Compose change flags: skip when the tab is unchanged and the composer allows skipping
        if (flags and 0b1110 == 0) {
            mutableFlags = mutableFlags or if (composer.changed(tabState)) 0b100 else 0b10
        }

        // Skipping needs 0b10 in tabState's slot, 0b10000 in the iconChange slot, and bits 0, 3
        // and 6 clear. For example, flags 0 with an equal tab gives 0b10, which fails the mask,
        // while flags 0b10000 gives 0b10010 and skips.
        if (mutableFlags and 0b1011011 == 0b10010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The last argument keeps only tabState's slot from mutableFlags and ORs in fixed bits
        // plus bits of the captured changed shifted right by 9. Kotlin's infix and, or and shr
        // share one precedence and apply left to right, so with changed 0 and mutableFlags 0b10
        // the result is 0b1001000010.
        FollowingListTab(
            tabState = tabState,
            driverScreenCallbacks = driversCallbacks,
            teamScreenCallbacks = teamsCallbacks,
            onFavouriteClick = FavouriteClickHandler(
                tabState = tabState,
                driversScreenCallbacks = driversCallbacks,
                teamsScreenCallbacks = teamsCallbacks,
                onAction = onAction,
            ),
            composer,
            mutableFlags and 0b1110 or 0b1000000 or (changed shr 9 and 0b01110000) or 0b1000000000 or (changed shr 9 and 0b1110000000),
        )
    }
}
