/*
 * Adapts a no-argument callback into destination content that shows CreateAccountScreen and calls
 * the callback when that screen closes.
 */
package com.calvodex.formulae.sso.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.sso.screen.CreateAccountScreen

class CallbackComposable(
    private val onAction: () -> Unit
) {
    /**
     * The scope and back stack entry go unused.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        CreateAccountScreen(
            onClose = onAction
        )
    }
}
