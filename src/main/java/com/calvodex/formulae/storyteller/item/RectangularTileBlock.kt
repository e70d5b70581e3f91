/*
 * Styles rectangular tiles the same way whatever the mode. Chips align to Gravity.START, which is
 * the leading edge and flips in right-to-left layouts. The unread indicator shows White text on a
 * DarkBlue background.
 */
package com.calvodex.formulae.storyteller.item

import android.view.Gravity

import com.calvodex.formulae.common.extensions.argbFromColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies the rectangular tile alignment and unread indicator colors.
 */
object RectangularTileBlock : (ThemeBuilder.StoryTilesBuilder.RectangularTileBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.StoryTilesBuilder.RectangularTileBuilder) {
        builder.chip.alignment = Gravity.START
        builder.unreadIndicator.textColor = AppColors.White.argbFromColor()
        builder.unreadIndicator.backgroundColor = AppColors.DarkBlue.argbFromColor()
    }
}
