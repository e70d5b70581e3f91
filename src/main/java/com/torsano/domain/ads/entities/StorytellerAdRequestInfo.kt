/*
 * Models an ad request as one of two sealed variants: stories, with a placement, categories and
 * per-story page ids, or clips, with a placement and a collection.
 */
package com.torsano.domain.ads.entities

import androidx.annotation.Keep
import com.torsano.remote.dtos.StoryCategory

@Keep
sealed class StorytellerAdRequestInfo {

    @Keep
    data class StoriesAdRequestInfo(val placement: String, val categories: List<String>, val stories: List<StoryInfo>) :
        StorytellerAdRequestInfo() {

        @Keep
        data class StoryInfo(val id: String, val pageIds: List<String>, val categories: List<StoryCategory>)
    }

    @Keep
    data class ClipsAdRequestInfo(val placement: String, val collection: String, val clips: List<ClipInfo>) :
        StorytellerAdRequestInfo() {

        /**
         * Each clip carries its own collection besides the request's collection.
         */
        @Keep
        data class ClipInfo(val id: String, val collection: String)
    }
}
