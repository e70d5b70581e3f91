/*
 * Splash-level navigation targets: each object gives only its name, and the final members fix the
 * rest, with no toolbar config, no params and a path equal to that name.
 */
package com.calvodex.formulae.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

abstract class NavigationRoute : NavigationTarget {
    final override val defaultParams: ToolbarConfig?
        get() = null

    /**
     * The route is built from the whole target, not from the name alone.
     */
    final override val route: String
        get() = NavigationTarget.NavigationUris.toUri(this)

    final override val path: String
        get() = name

    final override val params: Map<String, Any>
        get() = emptyMap()

    object MainRoute : NavigationRoute() {
        override val name: String
            get() = "splash_main"
    }

    object ForceUpdateRoute : NavigationRoute() {
        override val name: String
            get() = "splash_force_update"
    }
}
