package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.u1
import androidx.compose.material.c2
import androidx.compose.runtime.j
import androidx.compose.ui.h
import androidx.compose.ui.res.b
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Draws a drawable-based icon at 24dp size.
 */
class ResourceIconContent(val iconRes: Int, changed: Int) : (j, Int) -> Unit {

    override fun invoke(composer: j, flags: Int) {
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            // The size is fixed at 24 and the tint at AppColors.Blue; only iconRes varies between
            // instances.
            val modifier = u1.j(h.a.a, 24f)
            c2.a(b.a(iconRes, composer), null, modifier, AppColors.Blue, composer, 440, 0)
        }
    }
}
