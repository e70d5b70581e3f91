/*
 * Holds ready-made composable lambdas for live hub pieces: a divider and two LiveHubBody states
 * with no race or video data. One has no error and the other has ErrorType.Unknown.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.runtime.Composable
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.video_player.entity.VideoPlayerCallbacks
import com.calvodex.formulae.webview.entity.WebViewCallbacks

internal object LiveBlogComposables {
    val liveHubDivider: @Composable () -> Unit = {
        LiveHubDivider()
    }

    /**
     * Uses default callbacks and an empty tab title, and the trailing lambda does nothing, so only
     * the empty, error-free layout is drawn.
     */
    private val liveHubBodyContent: @Composable () -> Unit = {
        LiveHubBody(
            liveHubRaceEntity = null,
            videoPlayerVideoEntity = null,
            videoPlayerCallbacks = VideoPlayerCallbacks(),
            errorType = null,
            webViewCallbacks = WebViewCallbacks(),
            tabTitle = ""
        ) {}
    }

    /**
     * Differs from liveHubBodyContent only in errorType, which makes the body show the
     * unknown-error case.
     */
    private val liveHubBodyUnknownErrorContent: @Composable () -> Unit = {
        LiveHubBody(
            liveHubRaceEntity = null,
            videoPlayerVideoEntity = null,
            videoPlayerCallbacks = VideoPlayerCallbacks(),
            errorType = ErrorType.Unknown,
            webViewCallbacks = WebViewCallbacks(),
            tabTitle = ""
        ) {}
    }
}
