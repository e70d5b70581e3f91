/*
 * Draws the `ic_share` drawable as a white icon sized to `iconSize`, unless Compose reports that
 * this group can be skipped.
 */
package com.calvodex.formulae.video_player.screens

import com.calvodex.formulae.common.utils.composableCall
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors

class ShareIconContent(val iconSize: Dp) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Draws when the flags don't match the skip pattern or the composer isn't skipping;
        // otherwise the group is skipped whole.
        if (p2 and 0x0000000b != 2 || !p1.skipping) {
            // With a null content description, accessibility services get no label for this icon.
            composableCall { Icon(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier.size(size = iconSize),
                tint = AppColors.White
            ) }(p1, 0)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
