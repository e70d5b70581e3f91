/*
 * Runs the title, rectangular and circular tile blocks, each on its own sub-builder. Only the
 * circular block receives isDark. Each block writes separate fields, so their order does not
 * change the result.
 */
package com.calvodex.formulae.storyteller.item

import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies the title and tile settings.
 */
class StoryTilesBlock(private val isDark: Boolean) :
    (ThemeBuilder.StoryTilesBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.StoryTilesBuilder) {
        TitleThemeBlock(builder.title)
        RectangularTileBlock(builder.rectangularTile)
        CircularTileBlock(isDark)(builder.circularTile)
    }
}
