/*
 * Builds the team details toolbar as a composable lambda: a titled navigation toolbar whose
 * follow-enabled, following and favourite indicators come from the screen state. Back and share
 * clicks are cached in the composition and rebuilt only when onEvent changes. Each cache sits in
 * its own group so it reads its own slot. The follow toggle handler is built anew on every run.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import androidx.compose.runtime.Composer
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.toolbar.navigationToolbarWithToggles
import com.calvodex.formulae.common.utils.ofResource

internal class TeamDetailsToolbarContent(
    private val state: TeamDetailsScreenState,
    private val onEvent: (TeamsEvent) -> Unit,
    @Suppress("UNUSED_PARAMETER") flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the masked changed bits show no change and the composer may skip, the whole toolbar
        // is skipped and the cached handlers are left as they are.
        if ((changed and 11) != 2 || !composer.skipping) {
            // Click handlers are remembered and only rebuilt when onEvent changes.
            composer.startReplaceableGroup(1157296644)
            val backClickChanged = composer.changed(onEvent)
            var onBackClick = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet on first composition, so the action
            // is built then even though onEvent has not changed.
            if (backClickChanged || onBackClick === Composer.Empty) {
                onBackClick = BackClickAction(onEvent)
                composer.updateRememberedValue(onBackClick)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1157296644)
            val shareClickChanged = composer.changed(onEvent)
            var onShareClick = composer.rememberedValue()
            if (shareClickChanged || onShareClick === Composer.Empty) {
                onShareClick = RetryClickAction(onEvent)
                composer.updateRememberedValue(onShareClick)
            }
            composer.endReplaceableGroup()
            // The remembered values come back untyped and are cast to () -> Unit; this holds
            // because only BackClickAction and RetryClickAction are ever stored in these slots.
            navigationToolbarWithToggles(
                ofResource(R.string.drivers_team_header),
                null,
                0.0f,
                0,
                0,
                0L,
                0L,
                isFollowEnable = state.isFollowEnable,
                isSuccessful = true,
                isFollowing = state.following,
                isFavourite = state.isFavourite,
                onBackClick = onBackClick as () -> Unit,
                onShareClick = onShareClick as () -> Unit,
                onFollowingClick = FollowToggleHandler(state, onEvent),
                composer,
                100663296,
                0,
                126
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
