/*
 * Chooses the story component the pager reads from. In single-story mode it is the global default
 * scope; otherwise it comes from the activity's data source manager.
 */
package com.torsano.pager.internal

import com.torsano.component.StoryComponent
import com.torsano.di2.GlobalComponentProvider
import com.torsano.domain.entities.StoryPlaybackMode

/** Picks the global data source for single-story playback, otherwise the one for this activity's data source id. */
internal class DataSourceProvider(private val viewModel: BasePagerActivity<*>) : () -> StoryComponent {
    override fun invoke(): StoryComponent {
        return if (viewModel.playbackMode == StoryPlaybackMode.SINGLE_STORY) {
            GlobalComponentProvider.getGlobalComponent()
            // Single-story playback has no fallback, so an unset default scope throws.
            com.torsano.component.StoryComponent.defaultDataSourceScope
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property storytellerGlobalDataSourceComponent has not been initialized"
                )
        } else {
            // Looks up by the lazily read data source id and passes the activity's logger.
            viewModel.datasourceManager.findOrCreate(
                viewModel.dataSourceIdLazy.value,
                viewModel.logger
            )
        }
    }
}
