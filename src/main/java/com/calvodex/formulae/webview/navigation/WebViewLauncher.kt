/*
 * Opens a URI in one of several ways, chosen on each call. When the data repository reports a
 * preferred browser package, the URI goes either to the external action or to a Custom Tab pinned
 * to that browser. Otherwise it goes to an ACTION_VIEW handler, or to an in-app fallback activity
 * when the check fails. Every Custom Tab is built from one builder held in the companion and given
 * its toolbar colors once in the init block. openUrlWithFallback validates a URL string first and
 * sends invalid or failing URLs to the site's 404 page.
 */
package com.calvodex.formulae.webview.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns

import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.webview_data.repository.WebViewDataRepository
import com.calvodex.formulae.webview_data.utils.IntentResolver

import dagger.hilt.android.EntryPointAccessors

/**
 * Class that will create Chrome Custom Tabs on a given context.
 * */
class WebViewLauncher(
    val context: Context,
    analyticsTracker: AnalyticsTracker,
    private val configRepository: ServiceUrls
) {

    /**
     *
     * Opens [uri] in a Custom Tab of the preferred browser. Without a preferred browser,
     * the uri is opened with ACTION_VIEW when an app can handle it, otherwise in
     * WebViewFallBackActivity.
     *
     * - [darkTheme] selects the Custom Tab color scheme and is passed on as allowSharing
     * to the fallback screen.
     *
     * */
    fun launch(
        darkTheme: Boolean,
        uri: Uri
    ) {
        val applicationContext = context.applicationContext
        // The repository is looked up through a Hilt entry point on the application context on
        // every call, not cached in the launcher.
        val preferredBrowserRepository =
            EntryPointAccessors.fromApplication(
                applicationContext,
                WebViewDataRepository::class.java
            )

        val preferredBrowser = preferredBrowserRepository.getDomainRepository().name

        when {
            preferredBrowser != null -> {
                // customTabsBuilder is shared by every launcher, so the color scheme and
                // animations set here stay on it for later builds. Each call sets them again
                // before build().
                val customTabsIntent = customTabsBuilder
                    .setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK.takeIf { darkTheme } ?: CustomTabsIntent.COLOR_SCHEME_LIGHT)
                    .setStartAnimations(
                        context,
                        R.anim.slide_up,
                        R.anim.idle
                    )
                    .setExitAnimations(
                        context,
                        R.anim.idle,
                        R.anim.slide_down
                    )
                    .build()
                val externalAction = ExternalActionFunction(this)
                // The probe intent carries only the URI, with no action or package, and is what
                // IntentResolver.canBeHandled checks.
                val resolveIntent = Intent().setData(uri)
                // Pins the tab to the preferred browser package; the tab is launched only when the
                // probe is not handled.
                customTabsIntent.intent.setPackage(preferredBrowser)
                // An app that resolves the uri gets it through the external action instead of the Custom Tab
                if (IntentResolver.canBeHandled(context, resolveIntent)) {
                    externalAction.invoke(uri)
                } else {
                    customTabsIntent.launchUrl(context, uri)
                }
            }

            else -> {
                // This is null when context is not a ComponentActivity, and the fallback then
                // starts without the slide-up transition.
                val callingActivity = context as? ComponentActivity
                Intent().setData(uri).run {
                    val handled: Boolean = IntentResolver.canBeHandled(
                        context,
                        this
                    )
                    when (handled) {
                        true -> {
                            // A new ACTION_VIEW intent with the URI lets the system pick among the
                            // apps that can handle it.
                            val initIntent = Intent(Intent.ACTION_VIEW)
                            val newIntent = Intent(initIntent)
                                .setData(uri)

                            context.startActivity(newIntent)
                        }

                        false -> {
                            val webFallBackIntent = Intent().apply {
                                setClassName(
                                    context.applicationContext.packageName,
                                    "com.calvodex.formulae.webview.WebViewFallBackActivity"
                                )
                            }.apply {
                                // The destination is stored under its class's fully qualified
                                // name, so the receiving activity must read the extra with that
                                // same key.
                                WebViewFallBackDestination(
                                    data = uri.run {
                                        WebViewFallBackDestination.WebViewFallBackData(
                                            url = this.toString(),
                                            allowSharing = darkTheme
                                        )
                                    }
                                ).run {
                                    putExtra(
                                        WebViewFallBackDestination::class.java.name,
                                        this
                                    )
                                }
                            }
                            // setPackage keeps the intent inside this app, matching the package
                            // given to setClassName.
                            context.startActivity(webFallBackIntent.setPackage(context.packageName))
                            callingActivity?.overridePendingTransition(
                                R.anim.slide_up,
                                R.anim.idle
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Assigned once in the init block below and shared by all WebViewLauncher instances.
         */
        val customTabsBuilder: CustomTabsIntent.Builder
        /**
         * Lets a Compose Color be called like a function to get its ARGB Int.
         */
        private operator fun Color.invoke(): Int =
            toArgb()

        /**
         * Forces the alpha byte to FF and keeps the other bits. For example, 0x00FFFFFF becomes
         * 0xFFFFFFFF.
         */
        private fun Int.keepOpaque(): Int =
            this or 0xFF000000.toInt()

        /**
         * Launches [url], or the web 404 page when [url] isn't a valid web URL
         * or launching it fails.
         * */
        fun openUrlWithFallback(launcher: WebViewLauncher, url: String) {
            // This is webBaseUrl() followed by /404. It is used both for input that fails
            // validation and for a first launch that throws.
            val errorRoute = "${launcher.configRepository.webBaseUrl()}/404"
            // The string is validated and launched as given; non-matching input goes to errorRoute.
            val extractedUrl = url.takeIf { Patterns.WEB_URL.matcher(it).matches() }
                ?: errorRoute

            // An exception from the first launch, such as ActivityNotFoundException from
            // startActivity, triggers one retry with errorRoute. An exception from the retry
            // propagates to the caller.
            try {
                // darkTheme is always false here, so tabs use the light scheme and the fallback
                // screen gets allowSharing false.
                launcher.launch(
                    darkTheme = false,
                    uri = Uri.parse(extractedUrl),
                )
            } catch (e: Exception) {
                launcher.launch(
                    darkTheme = false,
                    uri = Uri.parse(errorRoute),
                )
            }
        }

        init {
            // The toolbar color is made fully opaque, while the secondary toolbar color is used as
            // converted.
            val appBarColor = AppColors.White().keepOpaque()
            val secondaryBarColor = AppColors.Blue()

            val customTabsBuilder =
                CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(appBarColor)
                            .setSecondaryToolbarColor(secondaryBarColor)
                            .build()
                    )
                    .setShowTitle(true)
            // This runs when the companion is initialized, so the property is set before any
            // launch or openUrlWithFallback call can read it.
            this.customTabsBuilder = customTabsBuilder
        }
    }
}
