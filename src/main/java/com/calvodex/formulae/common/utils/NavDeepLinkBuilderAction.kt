/*
 * Configures a deep link whose URI pattern is the destination's route, so a link matching that
 * route string opens the destination.
 */
package com.calvodex.formulae.common.utils

import androidx.navigation.NavDeepLinkDslBuilder
import com.calvodex.formulae.common.base.navigation.NavigationTarget

/**
 * Navigation lib `NavDeepLinkBuilder.() -> Unit` lambda wrapper
 */
class NavDeepLinkBuilderAction(private val destination: NavigationTarget) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = destination.route
    }
}
