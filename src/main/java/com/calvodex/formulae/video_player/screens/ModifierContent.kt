package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * A singleton object that provides a [Modifier] with a dark blue background color.
 *
 * The modifier passed in is not used; a new [Modifier] is built instead.
 *
 */
object ModifierContent : Function3<Modifier, Composer, Int, Modifier> {

    /**
     * Returns a new [Modifier] with the `DarkBlue` background from `AppColors`, passed through
     * the layout modifier function `k2.a`.
     *
     * @param m The incoming modifier, not used.
     * @param composer The `Composer` used to manage composition.
     * @param $changed The change flags of the composition.
     * @return A `Modifier` with the applied background color.
     */
    override fun invoke(
        m: Modifier, composer: Composer,
        `$changed`: Int
    ): Modifier {
        // This group must be closed by the endReplaceableGroup call below before returning, so
        // that start and end stay balanced.
        composer.startReplaceableGroup(1677462534)
        // The background goes on a fresh Modifier before k2.a wraps it, so m has no effect.
        val modifier = navigationBarsPadding(
            Modifier.background(color = AppColors.DarkBlue)
        )
        composer.endReplaceableGroup()
        return modifier
    }
}
