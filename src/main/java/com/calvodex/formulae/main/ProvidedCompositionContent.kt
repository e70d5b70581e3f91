package com.calvodex.formulae.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.z
import com.calvodex.formulae.analytics.utils.AnalyticsTracker
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.ActivityComposition
import com.calvodex.formulae.common.base.compositions.FeatureNavigatorComposition
import com.calvodex.formulae.common.base.compositions.IntentNavigatorComposition
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.compositions.NavControllerComposition
import com.calvodex.formulae.common.base.compositions.OrientationControllerComposition
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common_domain.entity.Destination
import com.calvodex.formulae.drivers_radio.composition.LocalRadioCommandSender
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher

/**
 * Supplies the composition locals that modal screens read, then composes the destination inside
 * them.
 */
class ProvidedCompositionContent(
    private val navController: z,
    private val activity: ModalActivity,
    private val destination: Destination<*, *>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The destination must be composed as the content here. Screens below read these locals,
        // for example LocalAnalytics, and would not see these values outside this provider.
        CompositionLocalProvider(
            NavControllerComposition provides navController,
            LocalRadioCommandSender provides activity.radioCommandSender,
            FeatureNavigatorComposition provides AppNavigator(navController),
            IntentNavigatorComposition provides ModalNavigator(LocalContext.current),
            ActivityComposition provides activity,
            LocalAnalytics provides AnalyticsTracker(activity.analyticsProvider),
            LocalUrlProvider provides activity.urlProvider,
            OrientationControllerComposition provides activity.orientationController,
            LocalWebViewNavigator provides WebViewLauncher(
                LocalContext.current,
                activity.analyticsProvider,
                activity.urlProvider
            ),
            content = NavDestinationContent(destination, activity)
        )
    }
}
