package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * A singleton object that provides a [Modifier] with a black background color.
 *
 * The modifier passed in is not used; a new [Modifier] is built instead.
 *
 */
object ItemModifierContent : Function3<Modifier, Composer, Int, Modifier> {

    /**
     * Returns a new [Modifier] with the black background color applied.
     *
     * @param m The incoming modifier, not used.
     * @param composer The composer used for composing the UI.
     * @param $changed The change flags of the composition.
     * @return A [Modifier] with the black background color applied.
     */
    override fun invoke(
        m: Modifier, composer: Composer,
        `$changed`: Int
    ): Modifier {
        // The replaceable group opened here must be closed before returning; the matching
        // endReplaceableGroup call keeps start and end balanced.
        composer.startReplaceableGroup(-1577824587)
        val tmp0_background = Modifier
        val tmp1_color = AppColors.Black
        // The chain starts from a fresh Modifier, so the background is black whatever m holds.
        val tmp2_background = tmp0_background.background(color = tmp1_color)
        composer.endReplaceableGroup()
        return tmp2_background
    }
}
