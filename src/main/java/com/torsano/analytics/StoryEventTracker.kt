package com.torsano.analytics;

import android.view.View;

import com.torsano.domain.entities.ClosedReason;
import com.torsano.domain.entities.OpenedReason;
import com.torsano.domain.entities.stories.Story;
import com.torsano.remote.ads.TrackingPixel;
import com.torsano.remote.dtos.PageType;

/**
 * Story-level analytics. Every method takes the story, a page type and a hasAction flag, with swipeUpText and
 * swipeUpUrl nullable for non-ad stories.
 */
interface StoryEventTracker {

    /**
     * Only here are title and adId non-null. Like Scrolled, this method takes no display
     * time and no tracking pixels.
     */
    fun trackStoryViewed(story: Story, title: String, adId: String, pageType: PageType, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?)

    /**
     * trackingPixels is non-null, so pass an empty list when there are none. adView and duration
     * may be null.
     */
    fun trackStoryOpened(story: Story, title: String?, adId: String?, pageType: PageType, reason: OpenedReason, adView: View?, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    fun trackStoryTapped(story: Story, title: String?, adId: String?, pageType: PageType, adView: View?, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?)

    /**
     * closedReason may be null. totalTime and pageIndex record where the story was left, and no
     * tracking pixels are sent.
     */
    fun trackStoryClosed(story: Story, title: String?, adId: String?, pageType: PageType, closedReason: ClosedReason?, totalTime: Float, pageIndex: Int, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?)

    fun trackStoryLiked(story: Story, title: String?, adId: String?, pageType: PageType, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    fun trackStoryShared(story: Story, title: String?, adId: String?, pageType: PageType, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    fun trackStoryPaused(story: Story, title: String?, adId: String?, pageType: PageType, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    fun trackStoryResumed(story: Story, title: String?, adId: String?, pageType: PageType, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    fun trackStoryCompleted(story: Story, title: String?, adId: String?, pageType: PageType, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    /**
     * Shares its parameter list with Liked, Shared, Paused, Resumed and Completed, which all end
     * in a non-null pixel list.
     */
    fun trackStoryVoted(story: Story, title: String?, adId: String?, pageType: PageType, duration: Long?, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?, trackingPixels: List<TrackingPixel>)

    /**
     * Takes the same parameters as trackStoryViewed, but title and adId may be null here.
     */
    fun trackStoryScrolled(story: Story, title: String?, adId: String?, pageType: PageType, hasAction: Boolean, swipeUpText: String?, swipeUpUrl: String?, categories: List<String>?)

}
