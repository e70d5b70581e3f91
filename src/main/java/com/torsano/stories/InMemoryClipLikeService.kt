/*
 * Records clip ids from events as liked and holds a clip cache; dismissAll empties only the cache
 * and leaves liked ids in place.
 */
package com.torsano.stories

import java.util.LinkedHashMap

class InMemoryClipLikeService : StoryEventCallback {

    val clipCache = LinkedHashMap<String, Any>()

    val likedClipIds = LinkedHashMap<String, Boolean>()

    override fun dismissAll() {
        clipCache.clear()
    }

    override fun onEvent(clipId: String) {
        likedClipIds[clipId] = true
    }
}
