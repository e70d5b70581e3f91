/*
 * Lists the two kinds of content a home element can hold, decoded from lowercase strings.
 */
package com.torsano.remote.dtos

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class StorytellerItemType {
    @SerialName("stories") STORIES,
    @SerialName("clips") CLIPS;
}
