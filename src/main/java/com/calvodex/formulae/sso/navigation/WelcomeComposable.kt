/*
 * Adapts a no-argument callback into destination content for WelcomeScreen, taking the user name
 * from the back stack entry's first_name argument.
 */
package com.calvodex.formulae.sso.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.sso.screen.WelcomeScreen

class WelcomeComposable(
    private val onAction: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Null arguments or a missing key give an empty user name.
        WelcomeScreen(
            userName = entry.arguments?.getString(SsoDestination.Welcome.argFirstName) ?: "",
            onClose = onAction
        )
    }
}
