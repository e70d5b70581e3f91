/*
 * Declares this flow's navigation targets as one sealed hierarchy in which each subtype supplies
 * only a fixed path. The base class derives name and route from that path through NavigationUris
 * and leaves toolbar defaults null. Welcome is the only target that carries a parameter.
 */
package com.calvodex.formulae.sso.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.NavigationTarget.NavigationUris
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

sealed class SsoDestination : NavigationTarget {
    object MainDestination : SsoDestination() {
        override val path = "ssoWelcome_main"
    }

    object RequiredDestination : SsoDestination() {
        override val path = "ssoWelcome_required"
    }

    object FollowingDriverDestination : SsoDestination() {
        override val path = "ssoWelcome_following_driver"
    }

    object FollowingTeamDestination : SsoDestination() {
        override val path = "ssoWelcome_following_team"
    }

    object FavouriteDriverDestination : SsoDestination() {
        override val path = "ssoWelcome_favourite_driver"
    }

    object FavouriteTeamDestination : SsoDestination() {
        override val path = "ssoWelcome_favourite_team"
    }

    /**
     * WelcomeComposable reads the argFirstName key back from the back stack entry's arguments, so
     * renaming this key affects both sides.
     */
    data class Welcome(
        val firstName: String = "{first_name}"
    ) : SsoDestination() {
        companion object {
            const val argFirstName = "first_name"
        }

        override val path: String = "ssoWelcome_welcome"
        /**
         * Overrides the base's empty map, so Welcome("abc") yields {first_name=abc}, and with no
         * argument the value is the literal text {first_name}.
         */
        override val params: Map<String, Any>
            get() = mapOf(
                argFirstName to firstName
            )
    }

    object BenefitDestination : SsoDestination() {
        override val path = "ssoWelcome_benefit"
    }

    final override val defaultParams: ToolbarConfig? get() = null
    override val params: Map<String, Any> get() = emptyMap()
    /**
     * Name and route are final and are recomputed on every access rather than cached.
     */
    final override val name: String get() = NavigationUris.appendQuery(this, this.path)
    final override val route: String get() = NavigationUris.toUri(this)
}
