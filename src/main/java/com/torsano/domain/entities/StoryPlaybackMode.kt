/*
 * Lists three story playback modes, each carrying its string form.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
enum class StoryPlaybackMode(val mode: String) {
    LIST("list"),
    SINGLE_STORY("singleStory"),
    CLIP("clip");
    companion object
}
