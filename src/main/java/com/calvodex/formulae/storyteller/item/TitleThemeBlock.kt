/*
 * Centers story tile titles with Gravity.CENTER and sets their line height to 20; text size and
 * visibility keep their builder values.
 */
package com.calvodex.formulae.storyteller.item

import android.view.Gravity

import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies the story tile title settings.
 */
object TitleThemeBlock : (ThemeBuilder.StoryTilesBuilder.TitleBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.StoryTilesBuilder.TitleBuilder) {
        builder.alignment = Gravity.CENTER
        builder.lineHeight = 20
    }
}
