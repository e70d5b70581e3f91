/*
 * Registers screens in an animated Compose navigation graph using Accompanist's composable
 * builder. registerDestination turns a NavigationTarget's params, merged with the map built from
 * its optional defaultParams, into typed navigation arguments. It registers the screen under the
 * target's name, adds a deep link from the target's route, and wraps four transition lambdas for
 * forward and pop animations. registerDefaultDestination supplies a fixed set of transitions.
 * hasDifferentParent tells whether two destinations sit under different top-level graphs.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.google.accompanist.navigation.animation.composable

@OptIn(ExperimentalAnimationApi::class)
fun NavGraphBuilder.registerDestination(
    destination: NavigationTarget,
    enterStart: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?,
    exitStart: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?,
    enterEnd: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)?,
    exitEnd: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)?,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // Map plus keeps the right-hand entry on duplicate keys, so a defaultParams value replaces a
    // params value with the same name.
    composable(
        route = destination.name,
        arguments = (destination.params + (destination.defaultParams?.buildArguments() ?: emptyMap()))
            .map { (paramName, default) ->
                navArgument(paramName) {
                    // The argument's NavType comes from the runtime type of its default value. For
                    // example, an Int default gives an integer argument, so that argument must
                    // always receive a value of the same kind.
                    type = NavType.inferFromValueType(default)
                    defaultValue = default
                    // Here type is the NavType just inferred, so nullability is allowed only where
                    // that type supports null.
                    nullable = type.isNullableAllowed
                }
            },
        deepLinks = listOf(
            navDeepLink {
                // The deep link matches on route, while the screen itself is registered under
                // name.
                uriPattern = destination.route
            }
        ),
        enterTransition = ComposableEnterTransition(enterStart),
        exitTransition = ComposableExitTransition(exitStart),
        popEnterTransition = ComposableEnterTransitionAlt(enterEnd),
        popExitTransition = ComposableExitTransitionAlt(exitEnd),
        content = content
    )
}

fun NavGraphBuilder.registerDefaultDestination(
    destination: NavigationTarget,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
) {
    // Uses the shared start and end transitions for push and pop.
    registerDestination(
        destination,
        NavEnterTransitionStart,
        NavExitTransitionStart,
        NavEnterTransitionEnd,
        NavExitTransitionEnd,
        content
    )
}

// Compares the routes of the top-level destinations directly below the root graph.
fun hasDifferentParent(current: NavDestination, target: NavDestination): Boolean {
    val currentHierarchy = current.hierarchy.toList()
    val targetHierarchy = target.hierarchy.toList()
    // hierarchy runs from the destination up to the root graph, so lastIndex - 1 is the entry just
    // below the root. Example: [detail, homeGraph, root] versus [prefs, settingsGraph, root]
    // compares homeGraph with settingsGraph, which gives true. A one-element hierarchy yields
    // getOrNull(-1) = null.
    return currentHierarchy.getOrNull(currentHierarchy.lastIndex - 1)?.route !=
        targetHierarchy.getOrNull(targetHierarchy.lastIndex - 1)?.route
}
