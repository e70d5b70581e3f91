/*
 * Onboarding navigation targets: each object gives only its name, and the final members fix a null
 * toolbar config and empty params.
 */
package com.calvodex.formulae.onboarding.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

abstract class OnboardingRoute : NavigationTarget {
    final override val defaultParams: ToolbarConfig?
        get() = null

    /**
     * Unlike the path, the route is built from both the target and its name by the shared
     * defaults.
     */
    final override val route: String
        get() = NavigationTarget.Defaults.route(this, name)

    final override val path: String
        get() = NavigationTarget.Defaults.path(this)

    final override val params: Map<String, Any>
        get() = emptyMap()

    object OnboardingMainRoute : OnboardingRoute() {
        override val name: String
            get() = "onBoarding_main"
    }

    object OnboardingLaunchRoute : OnboardingRoute() {
        override val name: String
            get() = "onBoarding_launch"
    }
}
