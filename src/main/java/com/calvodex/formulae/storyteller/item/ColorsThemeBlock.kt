/*
 * Sets only the alert color, to AppColors.Error. Every other color in the ColorsBuilder keeps
 * whatever value the builder already holds.
 */
package com.calvodex.formulae.storyteller.item

import com.calvodex.formulae.common.extensions.argbFromColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Main colors for the Storyteller theme.
 */
object ColorsThemeBlock : (ThemeBuilder.ColorsBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.ColorsBuilder) {
        builder.alert = AppColors.Error.argbFromColor()
    }
}
