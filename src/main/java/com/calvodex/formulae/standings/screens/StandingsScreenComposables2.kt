/*
 * Holds the composable lambdas for the standings results list items and a preview of its content.
 * Both spacers draw a 16-high divider in the Outline color. itemDivider draws a race placeholder
 * followed by an inset divider, and the preview renders StandingsContent from a default state.
 * Each lambda skips its body when the changed bits show no new input and the composer is skipping.
 */
package com.calvodex.formulae.standings.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.standings.screens.item.RacePlaceholder

/**
 * Composable lambdas used by the standings results list and its preview.
 */
object StandingsScreenComposables2 {
    val topSpacerItem = composableLambdaInstance(-1345696895, false) {
            _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
        else Divider(heightOf(Modifier, 16.0F), AppColors.Outline, 0.0F, 0.0F, composer, 6, 12)
    }

    /**
     * Draws exactly what topSpacerItem draws, but is kept as a separate lambda instance.
     */
    val secondSpacerItem = composableLambdaInstance(-2060631242, false) {
            _: LazyItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) composer.skipToGroupEnd()
        else Divider(heightOf(Modifier, 16.0F), AppColors.Outline, 0.0F, 0.0F, composer, 6, 12)
    }

    /**
     * Ignores its index argument, so every index draws the same placeholder and divider. Its skip
     * test uses the mask 641 against 128, unlike the spacers.
     */
    val itemDivider = composableLambdaInstance(839225791, false) {
            _: LazyItemScope, _: Int, composer: Composer, changed: Int ->
        if ((changed and 641) == 128 && composer.skipping) composer.skipToGroupEnd()
        else {
            RacePlaceholder(composer, 0)
            Divider(
                horizontalPaddingOf(Modifier, 12.0F, 0.0F, 2),
                AppColors.SurfaceVariant,
                0.0F,
                0.0F,
                composer,
                6,
                12
            )
        }
    }

    /**
     * Uses the default StandingsResultsScreenState, so the preview shows the loading state with no
     * races and ignores every event through NoOpStateConsumer.
     */
    val StandingsScreenPreview = composableLambdaInstance(-478395701, false) {
            composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) StandingsContent(
            StandingsResultsScreenState(),
            NoOpStateConsumer,
            composer,
            56
        )
        else composer.skipToGroupEnd()
    }
}
