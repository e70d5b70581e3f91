/*
 * Adapts an Intent-receiving callback into destination content that renders AccountBenefitsRoute
 * and passes the callback through unchanged as its result handler.
 */
package com.calvodex.formulae.sso.navigation

import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.sso.screen.AccountBenefitsRoute

class IntentCallbackComposable(
    private val onResult: (Intent) -> Unit
) {
    /**
     * The scope and back stack entry go unused here.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        AccountBenefitsRoute(onResult = onResult)
    }
}
