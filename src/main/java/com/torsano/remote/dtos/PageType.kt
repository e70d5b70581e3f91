/*
 * Lists page kinds, each keeping its serialized name as label so code can read it without the
 * serializer.
 */
package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PageType(val label: String) {
    @SerialName("image") IMAGE("image"),
    @SerialName("video") VIDEO("video"),
    @SerialName("poll") POLL("poll"),
    /**
     * QUIZ is spelled triviaQuiz both in JSON and in label.
     */
    @SerialName("triviaQuiz") QUIZ("triviaQuiz"),
    @SerialName("empty") EMPTY("empty");

    /** The trackers read the serialized name as `value`. */
    val value: String get() = label
}
