/*
 * Serializable record of story activity: read pages, poll answers, likes and quiz answers, each
 * held as a nullable list.
 */
package com.torsano.data.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserActivityDto(
    @SerialName("ReadPages")
    val readPages: List<String>?,
    @SerialName("PollAnswers")
    val pollAnswers: List<String>?,
    @SerialName("Likes")
    val clipLikes: List<String>?,
    @SerialName("TriviaQuizAnswers")
    val quizAnswers: List<TriviaQuizAnswers>?,
)
