/*
 * Navigation targets for the video player screens. Each object supplies only its path. The sealed
 * base derives the rest from that path, gives no toolbar defaults and passes no parameters.
 */
package com.calvodex.formulae.video_player.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

sealed class VideoPlayerRoute2 : NavigationTarget {

    final override val defaultParams: ToolbarConfig?
        get() = null

    /**
     * Built from this target plus path, so each subclass only has to supply its path.
     */
    final override val route: String
        get() = NavigationTarget.Defaults.route(this, path)

    /**
     * The name is the path itself, so BoxsetRoute's name is videoPlayer_boxset.
     */
    final override val name: String
        get() = path

    /**
     * This is always empty: no target here carries arguments.
     */
    final override val params: Map<String, Any?>
        get() = emptyMap()

    object RootRoute : VideoPlayerRoute2() {
        override val path: String
            get() = "videoPlayer_root"
    }

    object MainRoute : VideoPlayerRoute2() {
        override val path: String
            get() = "videoPlayer_main"
    }

    object BoxsetRoute : VideoPlayerRoute2() {
        override val path: String
            get() = "videoPlayer_boxset"
    }
}
