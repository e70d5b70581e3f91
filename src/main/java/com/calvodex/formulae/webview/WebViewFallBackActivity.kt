/*
 * Hosts one full-screen web page in Compose, launched from an intent. The intent's navigation
 * arguments supply the URL and whether sharing is allowed. When they are missing, the activity
 * shows an error toast and closes instead of rendering anything. Otherwise the injected URL
 * provider and analytics tracker are exposed as composition locals, so WebViewRoute can navigate,
 * log events and resolve service URLs, and closing the route ends the activity through
 * closeWithAnimation.
 */
package com.calvodex.formulae.webview

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsTracker
import androidx.compose.animation.ExperimentalAnimationApi
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.webview.extension.IntentExtensionsKt
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher
import com.calvodex.formulae.webview.screens.WebViewRoute
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import javax.inject.Inject

class WebViewFallBackActivity : WebViewHiltActivity() {

    @Inject
    lateinit var urlProvider: ServiceUrls

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null-safe call gives null both when the intent has no navigation arguments and when
        // their data is null, and both cases take the error branch.
        val navArgs = IntentExtensionsKt.getNavigationArgs(intent)?.data
        if (navArgs != null) {
            setContent {
                val navController = rememberAnimatedNavController()
                AppTheme {
                    // Spreading the list into a vararg array binds all four locals in one
                    // provider, so every composable under WebViewRoute sees the same controller,
                    // launcher, analytics wrapper and URL provider.
                    CompositionLocalProvider(
                        *listOf(
                            LocalMainNavController provides navController,
                            LocalWebViewNavigator provides WebViewLauncher(
                                LocalContext.current,
                                analyticsProvider,
                                urlProvider
                            ),
                            LocalAnalytics provides Analytics(analyticsProvider),
                            LocalUrlProvider provides urlProvider,
                        ).toTypedArray()
                    ) {
                        WebViewRoute(
                            url = navArgs.url,
                            showShare = navArgs.allowSharing,
                            onClose = ::closeWithAnimation
                        )
                    }
                }
            }
        } else {
            Toast.makeText(this, R.string.secondary_error, Toast.LENGTH_SHORT).show()
            closeWithAnimation()
        }
    }
}
