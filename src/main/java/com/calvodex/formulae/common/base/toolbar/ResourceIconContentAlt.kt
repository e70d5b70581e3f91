package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.u1
import androidx.compose.material.c2
import androidx.compose.runtime.j
import androidx.compose.ui.h
import androidx.compose.ui.res.b
import com.calvodex.formulae.common_resources.theme.AppColors

class ResourceIconContentAlt(
    val iconRes: Int,
    changed: Int,
) : (j, Int) -> Unit {

    override fun invoke(composer: j, flags: Int) {
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            // This draws exactly like ResourceIconContent, with a fixed 24 size and AppColors.Blue
            // tint; only iconRes changes.
            val modifier = u1.j(h.a.a, 24f)
            c2.a(b.a(iconRes, composer), null, modifier, AppColors.Blue, composer, 440, 0)
        }
    }
}
