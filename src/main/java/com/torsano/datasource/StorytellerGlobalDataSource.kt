package com.torsano.datasource

import android.app.Activity
import com.torsano.Storyteller
import com.torsano.di2.GlobalComponentProvider
import com.torsano.component.StoryComponent
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.StorytellerListViewStyle

class StorytellerGlobalDataSource {

    /**
     * Resolved on first use; throws UninitializedPropertyAccessException when the component is
     * null.
     */
    private val storyComponent by lazy {
        GlobalComponentProvider.getGlobalComponent()
        StoryComponent.defaultDataSourceScope ?: throw UninitializedPropertyAccessException("storytellerGlobalDataSourceComponent")
    }

    private val dataSource by lazy {
        storyComponent.rater
    }

    /**
     * Reading dataSource here forces storyComponent, so construction fails if the component is
     * null.
     */
    init {
        dataSource.eventsSubscribed = true
    }

    @get:JvmName("dataSource")
    internal val rater get() = dataSource

    fun openPage(context: Activity, pageId: String?, onError: (Error) -> Unit) {
        // A theme already held is kept; otherwise the global or default theme is stored for later
        // entries.
        val theme = dataSource.themeHolder.uiTheme ?: Storyteller.globalUiThemeOrDefault(context)
        val listViewStyle = StorytellerListViewStyle.AUTO

        dataSource.themeHolder.uiTheme = theme
        dataSource.themeHolder.storytellerListViewStyle = listViewStyle
        // The first attempt uses stories already loaded and ignores its failure. On false, stories
        // for pageId are loaded and entry is retried, this time reporting errors through onError.
        val result = dataSource.enterStory(
            context = context,
            listId = pageId,
            viewMode = StoryPlaybackMode.LIST,
            onStoryOpenFail = {}
        )
        if(!result) {
            dataSource.loadStories(listId = pageId) {
                dataSource.enterStory(
                    context = context,
                    listId = pageId,
                    viewMode = StoryPlaybackMode.LIST,
                    onStoryOpenFail = onError
                )
            }
        }
    }

    fun openStory(
        context: Activity,
        storyId: String?,
        onError: (Error) -> Unit
    ) {
        val theme = dataSource.themeHolder.uiTheme ?: Storyteller.globalUiThemeOrDefault(context)
        val listViewStyle = StorytellerListViewStyle.AUTO

        dataSource.themeHolder.uiTheme = theme
        dataSource.themeHolder.storytellerListViewStyle = listViewStyle

        // Same two-step entry as openPage, with storyId passed as loadStories' first argument.
        val result = dataSource.enterStory(context, storyId, viewMode = StoryPlaybackMode.LIST, onStoryOpenFail = {})
        if (!result) {
            dataSource.loadStories(storyId) {
                dataSource.enterStory(context, storyId, viewMode = StoryPlaybackMode.LIST, onStoryOpenFail = onError)
            }
        }
    }
}
