/*
 * Defines the live hub's navigation targets as a sealed NavigationTarget hierarchy. Every
 * destination uses its path as its name, has no toolbar config, and builds its route by passing
 * itself and its path to NavigationTarget.Defaults.route. Root and main are singletons with empty
 * params. The full-screen player destination carries six string arguments, which it exposes
 * through params and uses for value equality.
 */
package com.calvodex.formulae.live_hub.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

sealed class LiveHubDestination : NavigationTarget {

    override val defaultParams: ToolbarConfig? = null

    abstract override val path: String

    override val route: String
        get() = NavigationTarget.Defaults.route(this, path)

    override val name: String
        get() = path

    override val params: Map<String, Any>
        get() = emptyMap()


    object RootDestination : LiveHubDestination() {

        override val path: String = "liveHub_root"
    }

    object MainDestination : LiveHubDestination() {

        override val path: String = "liveHub_main"
    }

    /**
     * Each argument defaults to its own params key wrapped in braces; for example, mediaId
     * defaults to "{media_id}", so an instance built with no arguments reports those brace forms
     * as its params values.
     */
    class FullScreenDestination(
        val mediaId: String = "{media_id}",
        val autoplay: String = "{autoplay}",
        val videoPosition: String = "{video_position}",
        val urlType: String = "{video_url_type}",
        val isMuted: String = "{video_is_muted}",
        val isLive: String = "{video_is_live}"
    ) : LiveHubDestination() {

        override val path: String = "videoPlayer_fullscreen"

        override val params: Map<String, Any>
            get() = mapOf(
                "media_id" to mediaId,
                "autoplay" to autoplay,
                "video_position" to videoPosition,
                "video_url_type" to urlType,
                "video_is_muted" to isMuted,
                "video_is_live" to isLive
            )

        /**
         * Two instances are equal only when all six argument strings match. This is written by
         * hand because this is a plain class, not a data class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FullScreenDestination) return false

            if (mediaId != other.mediaId) return false
            if (autoplay != other.autoplay) return false
            if (videoPosition != other.videoPosition) return false
            if (urlType != other.urlType) return false
            if (isMuted != other.isMuted) return false
            if (isLive != other.isLive) return false

            return true
        }

        /**
         * Folds the fields in the same order as equals, using multiplier 31, so equal instances
         * hash equally; mediaId's hash ends up multiplied by 31 five times.
         */
        override fun hashCode(): Int {
            var result = mediaId.hashCode()
            result = 31 * result + autoplay.hashCode()
            result = 31 * result + videoPosition.hashCode()
            result = 31 * result + urlType.hashCode()
            result = 31 * result + isMuted.hashCode()
            result = 31 * result + isLive.hashCode()
            return result
        }

        override fun toString(): String =
            "FullScreen(mediaId=$mediaId, autoplay=$autoplay, videoPosition=$videoPosition, urlType=$urlType, isMuted=$isMuted, isLive=$isLive)"
    }
}
