/*
 * Opens a page or a single story in list playback through the data source of the globally set up
 * story component. Each open call first stores a theme and the AUTO list style on the theme
 * holder. It then tries to enter the story straight away and ignores errors. Only if that attempt
 * returns false does it load stories for the id and enter again, this time passing the caller's
 * onError.
 */
package com.torsano.datasource

import android.app.Activity
import com.torsano.Storyteller
import com.torsano.di2.GlobalComponentProvider
import com.torsano.component.StoryComponent
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.StorytellerListViewStyle

class StorytellerGlobalDataSource {

    private val storyComponent by lazy {
        // The result is discarded; if defaultDataSourceScope is still null afterwards, the first
        // access throws UninitializedPropertyAccessException.
        GlobalComponentProvider.getGlobalComponent()
        StoryComponent.defaultDataSourceScope ?: throw UninitializedPropertyAccessException("storytellerGlobalDataSourceComponent")
    }

    private val dataSource by lazy {
        storyComponent.rater
    }

    /**
     * Runs at construction, so creating this class forces both lazy values and can throw when the
     * component isn't set up.
     */
    init {
        dataSource.eventsSubscribed = true
    }

    @get:JvmName("dataSource")
    internal val rater get() = dataSource

    fun openPage(context: Activity, pageId: String?, onError: (Error) -> Unit) {
        // A theme already on the holder is kept; the global theme is only used when none is
        // stored.
        val theme = dataSource.themeHolder.theme ?: Storyteller.globalUiThemeOrDefault(context)
        val listViewStyle = StorytellerListViewStyle.AUTO

        dataSource.themeHolder.theme = theme
        dataSource.themeHolder.listViewStyle = listViewStyle
        val result = dataSource.enterStory(
            activity = context,
            pageId = pageId,
            playbackMode = StoryPlaybackMode.LIST,
            onError = {}
        )
        if(!result) {
            dataSource.loadStories(pageId = pageId) {
                dataSource.enterStory(
                    activity = context,
                    pageId = pageId,
                    playbackMode = StoryPlaybackMode.LIST,
                    onError = onError
                )
            }
        }
    }

    fun openStory(
        context: Activity,
        storyId: String?,
        onError: (Error) -> Unit
    ) {
        val theme = dataSource.themeHolder.theme ?: Storyteller.globalUiThemeOrDefault(context)
        val listViewStyle = StorytellerListViewStyle.AUTO

        dataSource.themeHolder.theme = theme
        dataSource.themeHolder.listViewStyle = listViewStyle

        val result = dataSource.enterStory(context, storyId, playbackMode = StoryPlaybackMode.LIST, onError = {})
        if (!result) {
            dataSource.loadStories(storyId) {
                dataSource.enterStory(context, storyId, playbackMode = StoryPlaybackMode.LIST, onError = onError)
            }
        }
    }
}
