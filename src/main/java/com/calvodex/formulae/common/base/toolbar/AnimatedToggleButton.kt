/*
 * Supplies the content of an animated toggle: a star icon with a sweep gradient when isFavourite
 * is set, otherwise a check icon with no gradient, drawn as a 24dp white-on-blue Button. The click
 * handler is held in the composer's remembered slot and reports the negation of checked.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.Button
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common.utils.composableCall

class AnimatedToggleButtonContent(
    val isFavourite: Boolean,
    val enabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val checked: Boolean,
    changed: Int,
    val dirty: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val icon = if (isFavourite) R.drawable.ic_favourite_star else R.drawable.ic_check
        val gradient = if (isFavourite) AppColors.SweepGradient else null
        // Remembers the click handler until the callback or the checked state changes
        composer.startReplaceableGroup(511388516)
        // The non-short-circuit or makes both changed calls run on every composition. checked is a
        // key because the handler captures it: with checked false the handler sends true, and once
        // checked becomes true a new handler is built that sends false.
        val invalid = composer.changed(onCheckedChange) or composer.changed(checked)
        var onClick: Any? = composer.rememberedValue()
        if (invalid || onClick == Composer.Empty) {
            onClick = {
                onCheckedChange(!checked)
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        composableCall {
            Button(
                icon = icon,
                size = 24.dp,
                enabled = enabled,
                contentColor = Color.White,
                backgroundColor = AppColors.Blue,
                gradient = gradient,
                onClick = onClick as () -> Unit,
            )
        }(composer, (0x70000 and (dirty shr 6)) or 0x6000180)
    }
}
