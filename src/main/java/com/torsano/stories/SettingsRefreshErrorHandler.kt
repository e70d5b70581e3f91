/*
 * Handles settings refresh failures by logging the error under the Storyteller tag through the
 * repository's logging service.
 */
package com.torsano.stories

import com.torsano.domain.entities.Error

internal class SettingsRefreshErrorHandler(private val storyService: StoryRepo) : (Error) -> Unit {
    override fun invoke(error: Error) {
        storyService.loggingService.error("Problem when refreshing the settings", "Storyteller", error)
    }
}
