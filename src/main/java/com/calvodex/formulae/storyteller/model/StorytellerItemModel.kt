/*
 * Holds the data for one storyteller list entry: its title, cell type, categories, background flag
 * and an optional tag.
 */
package com.calvodex.formulae.storyteller.model

import com.torsano.domain.entities.StorytellerListViewCellType

data class StorytellerItemModel(
    val title: String,
    val cellType: StorytellerListViewCellType,
    val categories: List<String>,
    val backgroundEnable: Boolean,
    val tag: String?
)
