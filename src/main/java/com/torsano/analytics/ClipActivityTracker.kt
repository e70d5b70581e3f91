/*
 * Translates clip-viewer callbacks from PageEventListener into UserActivity records and hands each
 * one to the inherited sendUserActivity. Every handler has the same shape: it copies the clip's
 * id, title, categories and per-category details, adds the index and story id passed in, sets a
 * fixed event type, and then adds the fields particular to that callback. The class holds no
 * fields of its own, so its handlers do not depend on call order. The four constructor
 * dependencies are passed straight to BaseAnalyticsTracker.
 */
package com.torsano.analytics

import com.torsano.activity.ActivityTracker
import com.torsano.clips.Clip
import com.torsano.domain.entities.CategoryDetail
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.UserActivity
import com.torsano.interactions.ActivityUploader
import com.torsano.core.StoryEvents
import com.torsano.preferences.SessionController

/**
 * The constructor only forwards its services to BaseAnalyticsTracker, which supplies
 * sendUserActivity; this class adds nothing beyond the listener overrides.
 */
internal class ClipActivityTracker(
    preferenceService: SessionController,
    delegate: StoryEvents,
    interactionService: ActivityTracker,
    interactionsDaemonController: ActivityUploader
) : BaseAnalyticsTracker(
    preferenceService, delegate, interactionService, interactionsDaemonController
), PageEventListener {
    /**
     * Reports PREVIOUS_CLIP for a loading page; clipCategories is mapped element by element
     * through the CategoryDetail constructor, so an empty list gives an empty detail list.
     */
    override fun onPageLoading(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.PREVIOUS_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports LIKED_CLIP with the same base fields as the other single-clip handlers.
     */
    override fun onPageLoaded(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.LIKED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports RESUMED_CLIP; it carries no failure detail, only the clip's base fields.
     */
    override fun onPageFailed(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.RESUMED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports UNLIKED_CLIP with the base clip fields.
     */
    override fun onClipUnliked(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.UNLIKED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports ACTION_BUTTON_TAPPED; appEvents picks which of the clip's two actions supplies the
     * link and label, and hasAnyAction records whether the clip offers any action at all.
     */
    override fun onPageVisibilityChanged(
        clip: Clip,
        clipIndex: Int,
        appEvents: Boolean,
        storyId: String?
    ) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.ACTION_BUTTON_TAPPED,
                clipId = clip.id,
                hasCallToActionButton = clip.hasAnyAction,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                trackId = if (appEvents) {
                    // When appEvents is true the primary action's url becomes trackId; if that
                    // action is null, trackId is null even when a secondary action exists.
                    clip.primaryAction?.url
                } else {
                    clip.secondaryAction?.url
                },
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail),
                actionText = if (appEvents) {
                    // actionText uses the same appEvents choice as trackId, so the url and label
                    // always come from the same action.
                    clip.primaryAction?.text
                } else {
                    clip.secondaryAction?.text
                }
            )
        )
    }

    /**
     * Reports NEXT_CLIP with the base clip fields.
     */
    override fun onPageSkipped(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.NEXT_CLIP,
                clipTitle = clip.title,
                clipId = clip.id,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports SHARE_BUTTON_TAPPED with the base clip fields.
     */
    override fun onPageViewed(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.SHARE_BUTTON_TAPPED,
                clipTitle = clip.title,
                clipId = clip.id,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports OPENED_CLIP; here the loopCount argument fills clipIndex, and reason is stored as
     * its serializedValue.
     */
    override fun onPageOpened(
        clip: Clip,
        loopCount: Int,
        reason: OpenedReason,
        storyId: String?
    ) {
        // duration is converted with toLong and stays null when the clip has none.
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.OPENED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = loopCount,
                storyId = storyId,
                hasCallToActionButton = clip.hasAnyAction,
                openedReason = reason.serializedValue,
                duration = clip.duration?.toLong(),
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports DISMISSED_CLIP, and the arguments move to different fields: loopCount goes to
     * clipIndex, maxLoops to loopCount, and totalClips to clipsCount.
     */
    override fun onPageClosed(
        clip: Clip,
        loopCount: Int,
        reason: ClosedReason?,
        maxLoops: Int,
        totalClips: Int,
        progress: Float,
        storyId: String?
    ) {
        // A null reason leaves closedReason null rather than failing, and progress is passed
        // through unchanged.
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.DISMISSED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = loopCount,
                storyId = storyId,
                closedReason = reason?.serializedValue,
                loopCount = maxLoops,
                clipsCount = totalClips,
                progress = progress,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports SHARE_SUCCESS for a clip that may be absent; clipId, title and index come from the
     * separate arguments, so the event is still sent when clip is null, only without categories.
     */
    override fun onEventReported(
        clip: Clip?,
        clipId: String,
        clipIndex: Int?,
        clipTitle: String?,
        trackId: String?,
        actionText: String?,
        storyId: String?
    ) {
        // trackId is recorded as shareTarget and actionText as shareMethod; both category fields
        // are null when clip is null.
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.SHARE_SUCCESS,
                clipId = clipId,
                clipTitle = clipTitle,
                clipIndex = clipIndex,
                storyId = storyId,
                shareTarget = trackId,
                shareMethod = actionText,
                categories = clip?.categories,
                categoriesDetail = clip?.clipCategories?.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports PAUSED_CLIP with the base clip fields.
     */
    override fun onPageTapped(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.PAUSED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports FINISHED_CLIP; the loopCount argument is sent as clipsCount, alongside the clip's
     * duration and the progress value.
     */
    override fun onPageProgressChanged(
        clip: Clip,
        clipIndex: Int,
        loopCount: Int,
        progress: Float,
        storyId: String?
    ) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.FINISHED_CLIP,
                clipId = clip.id,
                clipTitle = clip.title,
                clipIndex = clipIndex,
                storyId = storyId,
                clipsCount = loopCount,
                duration = clip.duration?.toLong(),
                progress = progress,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail)
            )
        )
    }

    /**
     * Reports COMPLETED_LOOP with the base clip fields.
     */
    override fun onPageDismissed(clip: Clip, clipIndex: Int, storyId: String?) {
        sendUserActivity(
            UserActivity(
                type = UserActivity.EventType.COMPLETED_LOOP,
                clipTitle = clip.title,
                clipId = clip.id,
                clipIndex = clipIndex,
                storyId = storyId,
                categories = clip.categories,
                categoriesDetail = clip.clipCategories.map(::CategoryDetail),
            )
        )
    }
}
