/*
 * Clips adapter that passes cell type, style and theme to the story list adapter and calls the
 * inherited initialize() once at construction.
 */
package com.torsano.ui.list

import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

internal class ClipsViewAdapter(cellType: StorytellerListViewCellType, uiStyle: StorytellerListViewStyle, uiTheme: UiTheme) : StoryListAdapter(cellType, uiStyle, uiTheme) {

    init {
        initialize()
    }

}
