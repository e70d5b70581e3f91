package com.torsano.factory2

import android.content.Context
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

internal class ListViewBuilder {

    // falls back to the global UI theme when unset
    var theme: UiTheme? = Storyteller.theme
    var listViewStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO

    // BUILD FINAL THEME
    fun build(context: Context): UiTheme.Theme {
        // A null theme resolves through globalUiThemeOrDefault, so build works unset;
        // listViewStyle picks the variant, AUTO unless changed.
        return (theme ?: Storyteller.globalUiThemeOrDefault(context)).themeFor(
            context = context,
            style = listViewStyle
        )
    }
}
