/*
 * Composable lambda object that draws EmptyListPlaceholder, passing its captured changedFlags with
 * bit 0x01 set and ignoring the incoming changed value.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.Composer

class FollowingScreenPreview(
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        EmptyListPlaceholder(
            composer = composer,
            changed = changedFlags or 0x01,
        )
    }
}
