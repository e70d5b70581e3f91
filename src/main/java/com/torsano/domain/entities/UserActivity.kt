package com.torsano.domain.entities

import com.torsano.marker.Marker
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One user or player event, queued by the activity tracker and sent in bulk to
 * /api/app/activity/recordActivity/bulk. The event type goes out as activityItemType, like
 * TrackingActivity's.
 */
@Serializable
data class UserActivity(
    @SerialName("activityItemType")
    val type: EventType = EventType.UNKNOWN,
    val externalId: String? = null,
    val storyId: String? = null,
    val storyTitle: String? = null,
    val storyIndex: Int? = null,
    val pageId: String? = null,
    val pageType: String? = null,
    val pageIndex: Int? = null,
    val pageCount: Int? = null,
    val clipId: String? = null,
    val clipTitle: String? = null,
    val clipIndex: Int? = null,
    val categories: List<String>? = null,
    val isAd: Boolean? = null,
    val adId: String? = null,
    val adTitle: String? = null,
    val advertId: String? = null,
    val advertName: String? = null,
    val duration: Int? = null,
    val timeMillis: Long? = null,
    val openedReason: String? = null,
    val closedReason: String? = null,
    val playMode: String? = null,
    val sessionId: String? = null,
    val logEventOnly: Boolean = false,
    val isSynced: Boolean = false,
) : Marker {

    @Serializable
    enum class EventType(val serializedValue: String) {
        @SerialName("openedStory") OPENED_STORY("openedStory"),
        @SerialName("openedPage") OPENED_PAGE("openedPage"),
        @SerialName("completedStory") COMPLETED_STORY("completedStory"),
        @SerialName("completedPage") COMPLETED_PAGE("completedPage"),
        @SerialName("skippedStory") SKIPPED_STORY("skippedStory"),
        @SerialName("skippedPage") SKIPPED_PAGE("skippedPage"),
        @SerialName("previousStory") PREVIOUS_STORY("previousStory"),
        @SerialName("previousPage") PREVIOUS_PAGE("previousPage"),
        @SerialName("dismissedStory") DISMISSED_STORY("dismissedStory"),
        @SerialName("openedAd") OPENED_AD("openedAd"),
        @SerialName("dismissedAd") DISMISSED_AD("dismissedAd"),
        @SerialName("skippedAd") SKIPPED_AD("skippedAd"),
        @SerialName("finishedAd") FINISHED_AD("finishedAd"),
        @SerialName("adActionButtonTapped") AD_ACTION_BUTTON_TAPPED("adActionButtonTapped"),
        @SerialName("adPageStart") AD_PAGE_START("adPageStart"),
        @SerialName("adPageFirstQuarter") AD_PAGE_FIRST_QUARTER("adPageFirstQuarter"),
        @SerialName("adPageMid") AD_PAGE_MID("adPageMid"),
        @SerialName("adPageThird") AD_PAGE_THIRD("adPageThird"),
        @SerialName("adPageComplete") AD_PAGE_COMPLETE("adPageComplete"),
        @SerialName("pausedAdPage") PAUSED_AD_PAGE("pausedAdPage"),
        @SerialName("resumedAdPage") RESUMED_AD_PAGE("resumedAdPage"),
        @SerialName("votedPoll") VOTED_POLL("votedPoll"),
        @SerialName("triviaQuizQuestionAnswered") QUIZ_QUESTION_ANSWER("triviaQuizQuestionAnswered"),
        @SerialName("triviaQuizCompleted") QUIZ_COMPLETED("triviaQuizCompleted"),
        @SerialName("shareButtonTapped") SHARE_BUTTON_TAPPED("shareButtonTapped"),
        @SerialName("shareSuccess") SHARE_SUCCESS("shareSuccess"),
        @SerialName("actionButtonTapped") ACTION_BUTTON_TAPPED("actionButtonTapped"),
        @SerialName("openedClip") OPENED_CLIP("openedClip"),
        @SerialName("dismissedClip") DISMISSED_CLIP("dismissedClip"),
        @SerialName("finishedClip") FINISHED_CLIP("finishedClip"),
        @SerialName("nextClip") NEXT_CLIP("nextClip"),
        @SerialName("previousClip") PREVIOUS_CLIP("previousClip"),
        @SerialName("pausedClip") PAUSED_CLIP("pausedClip"),
        @SerialName("resumedClip") RESUMED_CLIP("resumedClip"),
        @SerialName("likedClip") LIKED_CLIP("likedClip"),
        @SerialName("unlikedClip") UNLIKED_CLIP("unlikedClip"),
        @SerialName("completedLoop") COMPLETED_LOOP("completedLoop"),
        @SerialName("videoStarted") VIDEO_STARTED("videoStarted"),
        @SerialName("videoReady") VIDEO_READY("videoReady"),
        @SerialName("videoBuffering") VIDEO_BUFFERING("videoBuffering"),
        @SerialName("videoBufferingEnd") VIDEO_BUFFERING_END("videoBufferingEnd"),
        @SerialName("videoCurrentPlayerChanged") VIDEO_CURRENT_PLAYER_CHANGED("videoCurrentPlayerChanged"),
        @SerialName("unsupported") UNSUPPORTED("unsupported"),
        @SerialName("unknown") UNKNOWN("unknown"),
    }
}
