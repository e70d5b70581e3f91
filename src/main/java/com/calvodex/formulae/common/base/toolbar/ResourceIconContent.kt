/*
 * Composable content showing the iconRes drawable as an Icon tinted AppColors.Blue, with a null
 * content description so it carries no accessibility label.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.composableCall
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Draws a drawable-based icon at 24dp size.
 */
class ResourceIconContent(val iconRes: Int, changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // When the low flag bits report no changed input and the composer is skipping, the group
        // is skipped and the last icon is kept.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.size(24.dp)
            composableCall { Icon(painterResource(iconRes), null, modifier, AppColors.Blue) }(composer, 440)
        }
    }
}
