/*
 * Composable lambda object that draws FollowingList with state, callback and flags captured at
 * construction, ignoring the incoming changed value.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.runtime.Composer

class FollowingListComposable(
    private val flags: Int,
    private val state: FollowingScreenState<*>,
    private val onToggle: (FollowingListEvent) -> Unit,
    private val isSelected: Boolean,
    private val isFollowed: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The names do not line up: isSelected feeds FollowingList's isFollowed, and isFollowed
        // feeds showAll. The captured flags get bit 0x01 set.
        FollowingList(
            state = state,
            isFollowed = isSelected,
            showAll = isFollowed,
            onClick = onToggle,
            composer = composer,
            changed = flags or 0x01,
        )
    }
}
