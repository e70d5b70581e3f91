/*
 * Turns ad story callbacks into analytics events: each of the eleven StoryEventTracker overrides
 * builds one UserActivity describing the ad page and passes it to sendUserActivity from
 * BaseAnalyticsTracker. The caller's pageId is stored as advertId and the advertiser name as
 * advertName. story.categoryNames and story.findCategory(categories) fill the category fields.
 * Seven of the overrides then pass the same event type to dispatchTrackingPixel, which picks a
 * matching TrackingPixel from the caller's list and sends it through sendTrackingActivity. The
 * class adds no fields of its own, so each call depends only on its arguments and the base
 * tracker.
 */
package com.torsano.analytics

import android.view.View
import com.torsano.activity.ActivityTracker
import com.torsano.category.findCategory
import com.torsano.core.StoryEvents
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.TrackingActivity
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.stories.Story
import com.torsano.interactions.ActivityUploader
import com.torsano.preferences.SessionController
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType

/**
 * The four constructor arguments go straight to BaseAnalyticsTracker; this class only supplies the
 * mapping from StoryEventTracker callbacks to event types.
 */
internal class AdAnalyticsTracker(
    preferenceService: SessionController,
    delegate: StoryEvents,
    interactionService: ActivityTracker,
    interactionsDaemonController: ActivityUploader
) : BaseAnalyticsTracker(
    preferenceService,
    delegate,
    interactionService,
    interactionsDaemonController
), StoryEventTracker {

    /**
     * Unlike the other overrides, advertiserName and pageId are non-null here, and no view, time
     * or tracking pixel is recorded.
     */
    override fun trackStoryViewed(
        story: Story,
        advertiserName: String,
        pageId: String,
        pageType: PageType,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?
    ) {
        // Event type AD_ACTION_BUTTON_TAPPED; the fields not named here, such as view and
        // timeMillis, keep the defaults of UserActivity's constructor.
        val activity = UserActivity(
            eventType = UserActivity.EventType.AD_ACTION_BUTTON_TAPPED,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
    }

    /**
     * This is the only override that records an openedReason, and it stores the reason's
     * serializedValue rather than the enum itself.
     */
    override fun trackStoryOpened(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        openedReason: OpenedReason,
        view: View?,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // Kept in a local so the activity and the pixel lookup below use the same event type; a
        // pixel is found only if a TrackingPixel carries exactly this type.
        val eventType = UserActivity.EventType.OPENED_AD

        val activity = UserActivity(
            eventType = eventType,
            view = view,
            timeMillis = timeMillis,
            openedReason = openedReason.serializedValue,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        // The user activity is sent before the pixel, so if sendUserActivity throws, the pixel is
        // never dispatched.
        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    /**
     * Records view and timeMillis like trackStoryOpened, but it has no trackingPixels parameter,
     * so no pixel is sent.
     */
    override fun trackStoryTapped(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        view: View?,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?
    ) {
        // Event type FINISHED_AD, with no openedReason.
        val activity = UserActivity(
            eventType = UserActivity.EventType.FINISHED_AD,
            view = view,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
    }

    /**
     * This is the only override that carries the playback position: the progress and the page
     * index, which is stored as pageNumber.
     */
    override fun trackStoryClosed(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        closedReason: ClosedReason?,
        progress: Float,
        pageIndex: Int,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?
    ) {
        // A null closedReason becomes a null closedReason field through the safe call rather than
        // failing.
        val activity = UserActivity(
            eventType = UserActivity.EventType.DISMISSED_AD,
            closedReason = closedReason?.serializedValue,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            progress = progress,
            pageNumber = pageIndex,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
    }

    /**
     * trackStoryShared, trackStoryPaused, trackStoryResumed, trackStoryCompleted and
     * trackStoryVoted have the same shape as this method: timeMillis but no view, and a pixel
     * dispatched after the activity. Only the event type differs between them.
     */
    override fun trackStoryLiked(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // AD_PAGE_THIRD is both the activity's event type and the key for the pixel lookup.
        val eventType = UserActivity.EventType.AD_PAGE_THIRD

        val activity = UserActivity(
            eventType = eventType,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    override fun trackStoryShared(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // AD_PAGE_COMPLETE both tags the activity and selects the pixel.
        val eventType = UserActivity.EventType.AD_PAGE_COMPLETE

        val activity = UserActivity(
            eventType = eventType,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    override fun trackStoryPaused(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // AD_PAGE_MID both tags the activity and selects the pixel.
        val eventType = UserActivity.EventType.AD_PAGE_MID

        val activity = UserActivity(
            eventType = eventType,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    override fun trackStoryResumed(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // AD_PAGE_FIRST_QUARTER both tags the activity and selects the pixel.
        val eventType = UserActivity.EventType.AD_PAGE_FIRST_QUARTER

        val activity = UserActivity(
            eventType = eventType,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    override fun trackStoryCompleted(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // PAUSED_AD_PAGE both tags the activity and selects the pixel.
        val eventType = UserActivity.EventType.PAUSED_AD_PAGE

        val activity = UserActivity(
            eventType = eventType,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    override fun trackStoryVoted(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        timeMillis: Long?,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?,
        trackingPixels: List<TrackingPixel>
    ) {
        // RESUMED_AD_PAGE both tags the activity and selects the pixel.
        val eventType = UserActivity.EventType.RESUMED_AD_PAGE

        val activity = UserActivity(
            eventType = eventType,
            timeMillis = timeMillis,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
        dispatchTrackingPixel(eventType, trackingPixels)
    }

    /**
     * Like trackStoryViewed, this records no view, time or pixel, but here advertiserName and
     * pageId may be null.
     */
    override fun trackStoryScrolled(
        story: Story,
        advertiserName: String?,
        pageId: String?,
        pageType: PageType,
        isAutoPlayed: Boolean,
        storyTitle: String?,
        storyCategory: String?,
        categories: List<String>?
    ) {
        // Event type SKIPPED_AD.
        val activity = UserActivity(
            eventType = UserActivity.EventType.SKIPPED_AD,
            pageType = pageType.label,
            isAutoPlayed = isAutoPlayed,
            storyTitle = storyTitle,
            storyCategory = storyCategory,
            advertId = pageId,
            advertName = advertiserName,
            storyCategories = story.categoryNames,
            primaryCategory = story.findCategory(categories)
        )

        sendUserActivity(activity)
    }

    // Sends the first tracking pixel registered for the given event type, if there is one.
    fun dispatchTrackingPixel(
        eventType: UserActivity.EventType,
        trackingPixels: List<TrackingPixel>
    ) {
        // firstOrNull scans in list order. With two AD_PAGE_MID pixels whose urls are a and then
        // b, only a is sent. An empty list or no matching pixel gives null.
        val pixel = trackingPixels.firstOrNull { it.eventType == eventType }
        // A null pixel ends the call without sending anything, so an event type with no pixel in
        // the list produces no tracking activity.
        pixel?.let {
            // Only the event type and the pixel's url go into the TrackingActivity; none of the
            // story or ad fields are included.
            sendTrackingActivity(
                TrackingActivity(
                    eventType = eventType,
                    trackingPixelUrl = it.url
                )
            )
        }
    }
}
