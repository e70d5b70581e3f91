package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.R

class IconImageContent(
    val size: Float,
    val changed: Int,
    val contentDescription: String?,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.size(size.dp)
            // The drawable is always ic_check; only size and contentDescription vary, and
            // contentDescription may be null.
            // The tint is read through the composer on each call rather than being a fixed
            // AppColors value.
            composableCall {
                val painter = painterResource(R.drawable.ic_check)
                val tint = MaterialTheme.colors.onSecondary
                Icon(painter, contentDescription, modifier, tint)
            }(composer, ((changed shr 24) and 0x70) or 0x188)
        }
    }
}
