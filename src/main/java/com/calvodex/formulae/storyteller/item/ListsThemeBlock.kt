/*
 * Sets the list background from isDark, Blue when true and White when false. It then hands the row
 * sub-builder to ListRowSpacingBlock for its insets.
 */
package com.calvodex.formulae.storyteller.item

import com.calvodex.formulae.common.extensions.argbFromColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies the lists color and row settings.
 */
class ListsThemeBlock(private val isDark: Boolean) : (ThemeBuilder.ListsBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.ListsBuilder) {
        builder.backgroundColor = (if (isDark) AppColors.Blue else AppColors.White).argbFromColor()
        ListRowSpacingBlock(builder.row)
    }
}
