/*
 * Passes cell type, style and theme to StoryListAdapter by name and calls initialize() on
 * construction, the same setup ClipsViewAdapter makes, so a new instance is ready to bind.
 */
package com.torsano.ui.list

import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

internal class StoriesViewAdapter(
    cellType: StorytellerListViewCellType,
    uiStyle: StorytellerListViewStyle,
    uiTheme: UiTheme,
) : StoryListAdapter(
    cellType = cellType,
    uiStyle = uiStyle,
    uiTheme = uiTheme
) {
    /**
     * Runs initialize() only after the base adapter's constructor has finished.
     */
    init {
        initialize()
    }
}
