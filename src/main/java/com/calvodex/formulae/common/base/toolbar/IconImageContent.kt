package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.u1
import androidx.compose.material.c2
import androidx.compose.material.d0
import androidx.compose.material.e0
import androidx.compose.runtime.j
import androidx.compose.ui.h
import androidx.compose.ui.res.b
import com.calvodex.formulae.R

class IconImageContent(
    val size: Float,
    val changed: Int,
    val contentDescription: String?,
) : (j, Int) -> Unit {

    override fun invoke(composer: j, flags: Int) {
        if ((flags and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val modifier = u1.j(h.a.a, size)
            // The drawable is always ic_check; only size and contentDescription vary, and
            // contentDescription may be null.
            val painter = b.a(R.drawable.ic_check, composer)
            // The tint is read through the composer on each call rather than being a fixed
            // AppColors value.
            val tint = (composer.I(e0.a) as d0).i()
            c2.a(painter, contentDescription, modifier, tint, composer, ((changed shr 24) and 0x70) or 0x188, 0)
        }
    }
}
