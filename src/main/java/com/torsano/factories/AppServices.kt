/*
 * Groups a session controller, a story repository and three story event services into one holder.
 * Its constructor properties expose them to callers.
 */
package com.torsano.factories

import com.torsano.preferences.SessionController
import com.torsano.stories.Clearable
import com.torsano.stories.StoryEventCallback
import com.torsano.stories.StoryEventListener
import com.torsano.stories.StoryRepository

class AppServices(
    val preferenceService: SessionController,
    val statusRepo: StoryRepository,
    val inMemoryVotesService: StoryEventListener,
    val inMemoryClipShareService: Clearable,
    val inMemoryClipLikeService: StoryEventCallback
) {
}
