/*
 * Stores the arguments of the EditFollowingContent function so a composer can call it later as a
 * content or restart lambda. invoke ignores the flags it receives and passes on the stored changed
 * value with bit 0 set.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks

internal class EditFollowingContent(
    private val modifier: Modifier,
    private val state: EditFollowingScreenState,
    private val onAction: (EditFollowingAction) -> Unit,
    private val pagerState: PagerState,
    private val driversCallbacks: ScreenCallbacks,
    private val teamsCallbacks: ScreenCallbacks,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        flags: Int
    ) {
        // This resolves to the function named EditFollowingContent, not to this class's
        // constructor, because only the function accepts these named arguments; changed or 1 turns
        // bit 0 on, so 6 becomes 7.
        EditFollowingContent(
            modifier = modifier,
            state = state,
            onAction = onAction,
            pagerState = pagerState,
            driversScreenCallbacks = driversCallbacks,
            teamsScreenCallbacks = teamsCallbacks,
            composer = composer,
            changed = changed or 1,
        )
    }
}
