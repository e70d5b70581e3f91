/*
 * Sealed set of navigation targets for video playback. Each target is named by its path and turned
 * into a route string by NavigationTarget.NavigationUris. The loading route has no parameters.
 * Player exposes video_id and playlist_id, which default to the placeholders {video_id} and
 * {playlist_id}; this is the form in which Player() is registered in the nav host.
 */
package com.calvodex.formulae.video_player.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

sealed class VideoPlayerRoute : NavigationTarget {

    final override val route: String
        get() = NavigationTarget.NavigationUris.toUri(this)

    /**
     * The name is the path, so the loading route's start destination is the string
     * video_deeplink_loading.
     */
    final override val name: String
        get() = path

    final override val defaultParams: ToolbarConfig?
        get() = null

    /**
     * Default for targets without arguments; Player overrides it.
     */
    override val params: Map<String, Any?>
        get() = emptyMap()

    object VideoDeeplinkLoadingRoute : VideoPlayerRoute() {
        override val path: String = "video_deeplink_loading"
    }

    data class Player(
        val videoId: String = "{video_id}",
        val playlistId: String = "{playlist_id}"
    ) : VideoPlayerRoute() {
        override val path: String = "video_deeplink_player"

        /**
         * These keys are the argument names that VideoDeeplinkContent reads back from the back
         * stack entry.
         */
        override val params: Map<String, Any?>
            get() = mapOf(
                "video_id" to videoId,
                "playlist_id" to playlistId
            )
    }
}
