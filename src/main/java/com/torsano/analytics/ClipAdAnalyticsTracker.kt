/*
 * Maps ad playback and interaction callbacks to user activity events, each marked with type
 * "video", and sends them through the base tracker's sendUserActivity. Methods that receive
 * tracking pixels then pass the matching pixel event type to fireTrackingPixels, which picks the
 * first pixel for that event and records it as a tracking activity. The user activity is always
 * recorded before the pixel, and the pixel goes only to the activity tracker, not to the story
 * events delegate.
 */
package com.torsano.analytics

import android.view.View
import com.torsano.activity.ActivityTracker
import com.torsano.core.StoryEvents
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.UserActivity
import com.torsano.interactions.ActivityUploader
import com.torsano.preferences.SessionController
import com.torsano.ads.model.TrackingPixel2
import com.torsano.ads.model.TrackingPixelEventType

/**
 * Each override builds a fresh UserActivity and leaves the user id for the base class to fill in.
 */
internal class ClipAdAnalyticsTracker(
    preferenceService: SessionController,
    delegate: StoryEvents,
    interactionService: ActivityTracker,
    interactionsDaemonController: ActivityUploader
) : BaseAnalyticsTracker(preferenceService, delegate, interactionService, interactionsDaemonController), ViewEventTracker {

    /**
     * Records FINISHED_AD with the view and video id attached; no pixel is fired because no pixel
     * list is passed.
     */
    override fun trackLinkTapped(storyId: String?, pageId: String?, view: View?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.FINISHED_AD,
                view = view,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                externalId = externalId,
                isAd = isAd,
                adId = adId,
                adTitle = adTitle
            )
        )
    }

    /**
     * Records SKIPPED_AD with the same fields as trackLinkTapped and fires no pixel.
     */
    override fun trackButtonTapped(storyId: String?, pageId: String?, view: View?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.SKIPPED_AD,
                view = view,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                externalId = externalId,
                isAd = isAd,
                adId = adId,
                adTitle = adTitle
            )
        )
    }

    /**
     * The advertiser name is stored in clipId, and this event carries no view, video id or pixel.
     */
    override fun trackSessionEvent(advertiserName: String, pageId: String, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?) {
        sendUserActivity(
            UserActivity(
                clipId = advertiserName,
                pageId = pageId,
                type = "video",
                isAd = isAd,
                externalId = externalId,
                adId = adId,
                adTitle = adTitle,
                eventType = UserActivity.EventType.AD_ACTION_BUTTON_TAPPED
            )
        )
    }

    /**
     * Records AD_PAGE_FIRST_QUARTER with storyTitle as the ad title, then fires the pixel of the
     * same event type.
     */
    override fun trackClipUnliked(storyId: String?, pageId: String?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, storyTitle: String?, trackingPixels: List<TrackingPixel2>) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.AD_PAGE_FIRST_QUARTER,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                isAd = isAd,
                adId = adId,
                externalId = externalId,
                adTitle = storyTitle
            )
        )

        // The pixel is looked up only after the activity is queued, so an empty pixel list still
        // records the activity.
        fireTrackingPixels(TrackingPixelEventType.AD_PAGE_FIRST_QUARTER, trackingPixels)
    }

    /**
     * Records AD_PAGE_THIRD, then fires its pixel.
     */
    override fun trackClipLiked(storyId: String?, pageId: String?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, storyTitle: String?, trackingPixels: List<TrackingPixel2>) {
        // The named arguments are listed in a different order here, but they map to the same
        // fields as in trackClipUnliked.
        sendUserActivity(
            UserActivity(
                adId = adId,
                eventType = UserActivity.EventType.AD_PAGE_THIRD,
                isAd = isAd,
                externalId = externalId,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                adTitle = storyTitle
            )
        )

        fireTrackingPixels(TrackingPixelEventType.AD_PAGE_THIRD, trackingPixels)
    }

    /**
     * Records DISMISSED_AD with the playback progress and the start and end indexes; a null reason
     * leaves closedReason null, and no pixel is fired.
     */
    override fun trackClipClosed(storyId: String?, pageId: String?, reason: ClosedReason?, progress: Float, startIndex: Int, endIndex: Int, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?) {
        sendUserActivity(
            UserActivity(
                closedReason = reason?.serializedValue,
                progress = progress,
                externalId = externalId,
                pageId = pageId,
                adId = adId,
                isAd = isAd,
                eventType = UserActivity.EventType.DISMISSED_AD,
                type = "video",
                adTitle = adTitle,
                startIndex = startIndex,
                endIndex = endIndex,
                clipId = storyId
            )
        )
    }

    /**
     * Records RESUMED_AD_PAGE, then fires its pixel.
     */
    override fun trackClipShared(storyId: String?, pageId: String?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?, trackingPixels: List<TrackingPixel2>) {
        // Uses adTitle directly, unlike the liked and unliked variants, which take storyTitle.
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.RESUMED_AD_PAGE,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                isAd = isAd,
                adId = adId,
                externalId = externalId,
                adTitle = adTitle
            )
        )

        fireTrackingPixels(TrackingPixelEventType.RESUMED_AD_PAGE, trackingPixels)
    }

    /**
     * Records AD_PAGE_COMPLETE, then fires its pixel.
     */
    override fun trackClipWatched(storyId: String?, pageId: String?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?, trackingPixels: List<TrackingPixel2>) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.AD_PAGE_COMPLETE,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                isAd = isAd,
                adId = adId,
                externalId = externalId,
                adTitle = adTitle
            )
        )

        fireTrackingPixels(TrackingPixelEventType.AD_PAGE_COMPLETE, trackingPixels)
    }

    /**
     * Records PAUSED_AD_PAGE, then fires its pixel.
     */
    override fun trackClipPaused(storyId: String?, pageId: String?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?, trackingPixels: List<TrackingPixel2>) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.PAUSED_AD_PAGE,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                isAd = isAd,
                adId = adId,
                externalId = externalId,
                adTitle = adTitle
            )
        )

        fireTrackingPixels(TrackingPixelEventType.PAUSED_AD_PAGE, trackingPixels)
    }

    /**
     * Records OPENED_AD with the view attached; openedReason is always STORY_NAVIGATION, whatever
     * caused the open.
     */
    override fun trackClipPlayed(storyId: String?, pageId: String?, view: View?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?, trackingPixels: List<TrackingPixel2>) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.OPENED_AD,
                view = view,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                openedReason = OpenedReason.STORY_NAVIGATION.serializedValue,
                isAd = isAd,
                adId = adId,
                externalId = externalId,
                adTitle = adTitle
            )
        )

        fireTrackingPixels(TrackingPixelEventType.OPENED_AD, trackingPixels)
    }

    /**
     * Records AD_PAGE_MID, then fires its pixel.
     */
    override fun trackAdPageMid(storyId: String?, pageId: String?, videoId: Long?, isAd: Boolean, externalId: String?, adId: String?, adTitle: String?, trackingPixels: List<TrackingPixel2>) {
        sendUserActivity(
            UserActivity(
                eventType = UserActivity.EventType.AD_PAGE_MID,
                clipId = storyId,
                pageId = pageId,
                type = "video",
                videoId = videoId,
                isAd = isAd,
                adId = adId,
                externalId = externalId,
                adTitle = adTitle
            )
        )

        fireTrackingPixels(TrackingPixelEventType.AD_PAGE_MID, trackingPixels)
    }

    // Sends the first pixel registered for the given event, if any
    fun fireTrackingPixels(pixelEventType: TrackingPixelEventType, trackingPixels: List<TrackingPixel2>) {
        // Given pixels [OPENED_AD a, AD_PAGE_MID b, AD_PAGE_MID c] and AD_PAGE_MID, only b is
        // sent; an empty list or a list with no match returns without sending anything.
        val trackingPixel = trackingPixels.firstOrNull { it.eventType == pixelEventType } ?: return

        // The event type is the one whose serialized value equals the pixel event's. Types with no
        // match are sent as UNKNOWN.
        val userEventType = UserActivity.EventType.values().firstOrNull {
            it.serializedValue == pixelEventType.serializedValue
        } ?: UserActivity.EventType.UNKNOWN
        // The pixel's id is what is stored as the tracking pixel URL.
        val trackingActivity = TrackingActivity(type = userEventType, trackingPixelUrl = trackingPixel.id)
        // Going through sendTrackingActivity stamps the stored user id onto the activity before it
        // is recorded.
        sendTrackingActivity(activity = trackingActivity)
    }
}
