/*
 * Holds the story event callback passed in at construction, nothing more.
 */
package com.torsano.factories

import com.torsano.stories.StoryEventCallback

class ClipLikeUseCase(val inMemoryClipLikeService: StoryEventCallback) {
}
