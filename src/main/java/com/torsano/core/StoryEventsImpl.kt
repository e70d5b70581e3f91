/*
 * Wraps each recorded call in its StoryEvent case and pushes it with tryEmit onto one private
 * shared flow, which getEvents() returns.
 */
package com.torsano.core

import android.graphics.Bitmap
import android.webkit.WebView
import com.torsano.domain.entities.UserActivity
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class StoryEventsImpl : StoryEvents {

    /**
     * With no replay, late collectors miss earlier events; with 255 extra slots and DROP_OLDEST,
     * tryEmit never suspends or fails, and the oldest buffered event is discarded once the buffer
     * is full.
     */
    private val _events =
        MutableSharedFlow<StoryEvents.StoryEvent>(
            replay = 0,
            extraBufferCapacity = 255,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    override fun getEvents(): MutableSharedFlow<StoryEvents.StoryEvent> = _events

    override fun recordUserActivity(userActivity: UserActivity) {
        _events.tryEmit(StoryEvents.StoryEvent.RecordUserActivity(userActivity))
    }

    override fun recordSwipeUpToApp(inAppLink: String) {
        _events.tryEmit(StoryEvents.StoryEvent.UserSwipedUpToApp(inAppLink))
    }

    override fun recordPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
        _events.tryEmit(StoryEvents.StoryEvent.SwipeUpWebViewPageStarted(webView, url, favicon))
    }

    companion object
}
