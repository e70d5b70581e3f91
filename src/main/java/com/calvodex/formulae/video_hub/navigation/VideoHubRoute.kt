/*
 * Defines the video hub's two navigation targets, which differ only in path and toolbar. Neither
 * takes parameters, so each route is built from its path alone.
 */
package com.calvodex.formulae.video_hub.navigation

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofResource

/**
 * Base for video hub destinations. Route and name are final and derived from path, so changing a
 * path changes both.
 */
sealed class VideoHubRoute : NavigationTarget {
    /**
     * Null unless a subclass overrides it; of the two objects, only VideoHubMainRoute supplies a
     * toolbar.
     */
    override val defaultParams: ToolbarConfig?
        get() = null

    final override val route: String
        get() = NavigationTarget.Defaults.route(this, path)

    final override val name: String
        get() = path

    final override val params: Map<String, Any?>
        get() = emptyMap()

    object VideoHubTabRoute : VideoHubRoute() {
        override val path: String
            get() = "video_hub"
    }

    object VideoHubMainRoute : VideoHubRoute() {
        /**
         * Built once with the object: a secondary titled toolbar whose title is the
         * video_hub_tab_title string resource.
         */
        val destination: ToolbarConfig.TitledToolbar.SecondaryToolbar =
            ToolbarConfig.TitledToolbar.SecondaryToolbar(ofResource(R.string.video_hub_tab_title))

        override val path: String
            get() = "videoHub_main"

        override val defaultParams: ToolbarConfig
            get() = destination
    }
}
