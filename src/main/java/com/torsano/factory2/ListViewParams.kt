/*
 * Holds a list view's public settings: a theme taken from Storyteller.theme at construction and a
 * style defaulting to AUTO.
 */
package com.torsano.factory2

import android.content.Context
import com.torsano.Storyteller
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme

public class ListViewParams(internal val context: Context) {
    public var theme: UiTheme? = Storyteller.theme
    public var listViewStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO
}
