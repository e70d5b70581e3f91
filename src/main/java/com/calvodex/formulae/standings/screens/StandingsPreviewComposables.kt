/*
 * Holds prebuilt composable lambdas for the team standings list items and three previews of the
 * team standings content. The two spacer lambdas draw a 16-high divider in the Surface color.
 * itemDivider draws one preview row followed by an inset divider, and each preview renders
 * StandingsTeamsContent with its own state and no-op handlers. Every lambda skips its body when
 * its changed bits report no new input and the composer is skipping.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.standings.screens.item.StandingsRowPreview

/**
 * Composable lambdas used by the team standings list and its previews.
 */
object StandingsPreviewComposables {
    /**
     * Makes the same skip check as bottomSpacerItem, written the other way round: it draws unless
     * the group can be skipped.
     */
    val topSpacerItem = composableLambdaInstance(1062402166, false) {
            _: LazyItemScope, composer: Composer, changed: Int ->
        if((changed and 0x51) != 16 || !composer.skipping) Divider(heightOf(Modifier, 16.0F), AppColors.Surface, 0.0F, 0.0F, composer, 6, 12)
        else composer.skipToGroupEnd()
    }

    /**
     * Takes the item index as well as the scope but ignores it, so every index draws the same
     * preview row and divider. Its skip test uses a different mask, 0x281 against 128, from the
     * single-argument spacers.
     */
    val itemDivider = composableLambdaInstance(-1714465473, false) {
            _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
        if(((changed and 0x281) == 128 && composer.skipping).not()) {
            StandingsRowPreview(composer, 0)
            // This divider is inset with horizontalPaddingOf(Modifier, 12) and uses
            // SurfaceVariant, unlike the full-width Surface spacers.
            Divider(horizontalPaddingOf(Modifier, 12.0F, 0.0F, 2), AppColors.SurfaceVariant, 0.0F, 0.0F, composer, 6, 12)
        }
        else composer.skipToGroupEnd()
    }

    val bottomSpacerItem = composableLambdaInstance(-909861783, false) {
            _: LazyItemScope, composer: Composer, changed: Int ->
        if((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
        else Divider(heightOf(Modifier, 16.0F), AppColors.Surface, 0.0F, 0.0F, composer, 6, 12)
    }

    /**
     * The first and third previews both show a loaded state (isLoading false) and differ only in
     * the handlers passed. The second preview shows the loading state.
     */
    val StandingsScreenPreviewOne = composableLambdaInstance(-1761932986, false) {
            composer: Composer, changed: Int ->
        if((changed and 11) != 2 || !composer.skipping) StandingsTeamsContent(StandingsTeamsScreenState(isLoading = false), NoOpActionHandlerOne, NoOpUnitFunction0, composer, 440)
        else composer.skipToGroupEnd()
    }

    val StandingsScreenPreviewTwo = composableLambdaInstance(422282853, false) {
            composer: Composer, changed: Int ->
        if((changed and 11) != 2 || !composer.skipping) StandingsTeamsContent(StandingsTeamsScreenState(isLoading = true), NoOpActionHandlerTwo, NoOpDefaultFunction0, composer, 440)
        else composer.skipToGroupEnd()
    }

    val StandingsScreenPreviewThree = composableLambdaInstance(585221120, false) {
            composer: Composer, changed: Int ->
        if((changed and 11) != 2 || !composer.skipping) StandingsTeamsContent(StandingsTeamsScreenState(isLoading = false), NoOpActionHandlerThree, UnitLambda, composer, 440)
        else composer.skipToGroupEnd()
    }
}
