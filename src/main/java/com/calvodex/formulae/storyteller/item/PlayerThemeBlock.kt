/*
 * Turns on the share button in the story player; the other player options keep their builder
 * values.
 */
package com.calvodex.formulae.storyteller.item

import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies story player style setting.
 */
object PlayerThemeBlock : (ThemeBuilder.PlayerBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.PlayerBuilder) {
        builder.showShareButton = true
    }
}
