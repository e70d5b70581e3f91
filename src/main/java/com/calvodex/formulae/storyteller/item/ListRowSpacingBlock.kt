/*
 * Sets both horizontal insets of list rows to 8 and leaves tile spacing and the other row fields
 * untouched.
 */
package com.calvodex.formulae.storyteller.item

import com.torsano.domain.entities.theme.builders.ThemeBuilder

/**
 * Applies the row list layout values.
 */
object ListRowSpacingBlock : (ThemeBuilder.ListsBuilder.RowBuilder) -> Unit {
    override fun invoke(builder: ThemeBuilder.ListsBuilder.RowBuilder) {
        builder.startInset = 8
        builder.endInset = 8
    }
}
