/*
 * Wraps the modal's destination content in composition locals taken from the ModalActivity and its
 * nav controller, then composes NavDestinationContent inside them so that every screen it chooses
 * can read those locals.
 */
package com.calvodex.formulae.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalOrientationHandler
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.drivers_radio.composition.LocalCustomCommandSender
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

/**
 * The nav controller is used only to fill locals; the activity both fills locals and is passed to
 * NavDestinationContent along with the destination.
 */
class ProvidedCompositionContent(
    private val navController: NavHostController,
    private val activity: ModalActivity,
    private val destination: TypedParcelable?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Providers apply only to content, so NavDestinationContent sees the Analytics built here.
        // Analytics, AppNavigator, ModalNavigator and WebViewLauncher are constructed on each call
        // of invoke rather than remembered, and LocalContext.current is read from the surrounding
        // composition.
        CompositionLocalProvider(
            LocalMainNavController provides navController,
            LocalCustomCommandSender provides activity.radioCommandSender,
            LocalFeatureNavigator provides AppNavigator(navController),
            LocalIntentNavigator provides ModalNavigator(LocalContext.current),
            LocalParentActivity provides activity,
            LocalAnalytics provides Analytics(activity.analyticsProvider),
            LocalUrlProvider provides activity.urlProvider,
            LocalOrientationHandler provides activity.orientationController,
            LocalWebViewNavigator provides WebViewLauncher(
                LocalContext.current,
                activity.analyticsProvider,
                activity.urlProvider
            ),
            content = { NavDestinationContent(destination, activity)() }
        )
    }
}
