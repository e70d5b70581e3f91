/*
 * Names why content was opened, and serializedValue, not the constant name, is the string each
 * reason is written out as.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
enum class OpenedReason(val serializedValue: String) {
    STORY_LIST_TAPPED("storyListTap"),
    CLIP_LIST_TAPPED("clipListTap"),
    STORY_DEEP_LINK("deepLink"),
    STORY_NAVIGATION("swipe"),
    STORY_AUTO_PLAYBACK("automaticPlayback"),
    STORY_TAP("tap");

    internal companion object
}
