/*
 * Each record method has a StoryEvent case holding the same arguments, and getEvents() exposes the
 * mutable shared flow those events travel on.
 */
package com.torsano.core

import android.graphics.Bitmap
import android.webkit.WebView
import com.torsano.domain.entities.UserActivity
import kotlinx.coroutines.flow.MutableSharedFlow

interface StoryEvents {
    fun recordUserActivity(userActivity: UserActivity)

    fun recordSwipeUpToApp(inAppLink: String)

    fun recordPageStarted(
        webView: WebView,
        url: String?,
        favicon: Bitmap?,
    )

    /**
     * Because the returned flow is mutable, callers can emit into it as well as collect from it.
     */
    fun getEvents(): MutableSharedFlow<StoryEvent>

    sealed interface StoryEvent {
        data class UserSwipedUpToApp(val inAppLink: String) : StoryEvent

        data class RecordUserActivity(val userActivity: UserActivity) : StoryEvent

        data class SwipeUpWebViewPageStarted(
            val webView: WebView,
            val url: String?,
            val favicon: Bitmap?,
        ) : StoryEvent
    }
}
