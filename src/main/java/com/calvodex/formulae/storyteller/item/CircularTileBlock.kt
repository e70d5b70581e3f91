/*
 * Sets circular story tile colors from one flag. When isDark is true, the unread indicator and
 * both title colors use White. Otherwise the indicator uses Blue and the titles use DarkBlue.
 */
package com.calvodex.formulae.storyteller.item

import com.calvodex.formulae.common.extensions.argbFromColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies the circular tile colors.
 */
class CircularTileBlock(private val isDark: Boolean) :
    (ThemeBuilder.StoryTilesBuilder.CircularTileBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.StoryTilesBuilder.CircularTileBuilder) {
        builder.unreadIndicatorColor = (if (isDark) AppColors.White else AppColors.Blue).argbFromColor()
        builder.title.unreadTextColor = (if (isDark) AppColors.White else AppColors.DarkBlue).argbFromColor()
        // Read titles start from the same White/DarkBlue choice as unread titles and then pass
        // through copy(0.7f), so the two states differ only by that copy.
        builder.title.readTextColor = AppColors.run {
            (if (isDark) White else DarkBlue).copy(0.7f).argbFromColor()
        }
    }
}
