/*
 * Hosts the splash flow as Compose content. Hilt injects the URL provider and analytics tracker,
 * and onCreate wraps the splash navigation graph in the app theme and a set of composition locals.
 * Each local gives the composables below it a navigator, the analytics wrapper, the URL provider,
 * a deep-link parser or the activity itself, so SplashNavHost and its screens reach them through
 * the composition rather than through parameters. One remembered nav controller backs both the
 * main-nav-controller local and the feature navigator, so both drive the same back stack.
 */
package com.calvodex.formulae

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.navigation.SplashNavigation.SplashNavHost
import com.calvodex.formulae.push_notifications.components.LocalDeeplinkHandler
import com.calvodex.formulae.push_notifications_domain.utils.DeepLinkParser
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Injected when the generated base class runs onCreate, so it is only read once setContent
     * builds the locals.
     */
    @Inject lateinit var urlProvider: ServiceUrls

    /**
     * The same tracker instance backs both the Analytics wrapper and WebViewLauncher, so screens
     * and web views log through it.
     */
    @Inject lateinit var analyticsProvider: AnalyticsTracker

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            AppTheme {

                // Remembered so it survives recomposition; a fresh controller on each
                // recomposition would reset the splash back stack.
                val splashNavController = rememberAnimatedNavController()

                // Inside setContent, LocalContext.current is this activity, so both navigators
                // that take a context get the activity.
                CompositionLocalProvider(
                    LocalModalNavigator provides ExternalNavigator(this),
                    LocalMainNavController provides splashNavController,
                    LocalFeatureNavigator provides AppNavigator(splashNavController),
                    LocalAnalytics provides Analytics(analyticsProvider),
                    LocalUrlProvider provides urlProvider,
                    LocalIntentNavigator provides ModalNavigator(LocalContext.current),
                    LocalParentActivity provides this,
                    LocalDeeplinkHandler provides DeepLinkParser(),
                    LocalWebViewNavigator provides
                            WebViewLauncher(LocalContext.current, analyticsProvider, urlProvider),
                ) {
                    SplashNavHost()
                }
            }
        }
    }
}
