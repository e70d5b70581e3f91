/*
 * Draws the share icon in white as a square of iconSize dp, so 24f gives a 24 dp by 24 dp icon;
 * the size is fixed when the lambda is built.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ShareIconComposable(private val iconSize: Float) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(p0: Composer, p1: Int) {
        // Masked with 11, flags of 2 stay 2 and let a skipping composer jump ahead; any other
        // masked value redraws the icon.
        if ((p1 and 11) == 2 && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            val modifier = Modifier.size(iconSize.dp)
            // A null content description leaves the icon out of accessibility announcements.
            composableCall { Icon(
                painterResource(R.drawable.ic_share),
                null,
                modifier,
                AppColors.White,
            ) }(p0,
                0x1B8,
            )
        }
    }
}
