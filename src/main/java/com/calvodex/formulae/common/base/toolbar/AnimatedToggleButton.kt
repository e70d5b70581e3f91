package com.calvodex.formulae.common.base.toolbar

import androidx.compose.animation.j0
import androidx.compose.runtime.j
import androidx.compose.ui.graphics.c0
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.ButtonsKt
import com.calvodex.formulae.common_resources.theme.AppColors

class AnimatedToggleButtonContent(
    val isFavourite: Boolean,
    val enabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val checked: Boolean,
    changed: Int,
    val dirty: Int,
) : (j0, j, Int) -> Unit {

    override fun invoke(scope: j0, composer: j, flags: Int) {
        // Favourite mode pairs the star with the sweep gradient; otherwise a check is drawn with
        // no gradient.
        val icon = if (isFavourite) R.drawable.ic_favourite_star else R.drawable.ic_check
        val gradient = if (isFavourite) AppColors.SweepGradient else null
        // Remembers the click handler until the callback or the checked state changes
        composer.e(511388516)
        val invalid = composer.G(onCheckedChange) or composer.G(checked)
        var onClick: Any? = composer.f()
        if (invalid || onClick == j.a.a) {
            // The lambda captures checked and sends its inverse, so it must be rebuilt when
            // checked changes or it would send a stale value.
            onClick = {
                onCheckedChange(!checked)
            }
            composer.A(onClick)
        }
        composer.E()
        ButtonsKt.Button(
            null,
            icon,
            24f,
            0f,
            false,
            enabled,
            null,
            null,
            c0.e,
            AppColors.Blue,
            gradient,
            onClick as () -> Unit,
            composer,
            (0x70000 and (dirty shr 6)) or 0x6000180,
            0,
            217
        )
    }
}
