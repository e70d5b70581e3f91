/*
 * Root composable body of the main activity: it creates the navigation controller, stores it and
 * an AppNavigator on the activity, and wraps the screen in composition locals so nested
 * composables can reach the controller, navigators, analytics, padding, URL provider and the
 * activity itself. The content is a MainScreenContentLambda, which reads activity.navController
 * with a non-null assertion, so this block must assign it first. One NavigationCallbackHolder is
 * kept in the composer's remembered slot and shared as both the toolbar controller local and the
 * content's navigator.
 */
package com.calvodex.formulae.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.currentBackStackEntryAsState
import com.calvodex.formulae.analytics.utils.AnalyticsTracker
import com.calvodex.formulae.analytics.utils.localAnalytics
import com.calvodex.formulae.common.base.compositions.MainNavControllerLocal
import com.calvodex.formulae.common.base.compositions.NavigatorLocals
import com.calvodex.formulae.common.base.compositions.PaddingProviderLocal
import com.calvodex.formulae.common.base.compositions.ParentActivityLocal
import com.calvodex.formulae.common.base.compositions.ToolbarControllerLocal
import com.calvodex.formulae.common.base.compositions.UrlProviderLocal
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.storyteller.compositions.LocalStorytellerComposeController
import com.calvodex.formulae.storyteller.compositions.LocalStorytellerListViewDelegate
import com.calvodex.formulae.webview.navigation.LocalWebViewNavigator
import com.calvodex.formulae.webview.navigation.WebViewLauncher
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

class MainActivityComposition(
    private val activity: MainActivity,
    private val navItems: List<NavigationTarget>,
    private val padding: MutableState<PaddingValues>,
    private val model: MainViewModel,
    private val state: State<MainScreenState>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 11 == 2 && p1.skipping) {
            // When the composer skips this group, the activity fields and composition locals are
            // left as the previous pass set them.
            p1.skipToGroupEnd()
        } else {
            // Assigned on every pass before anything below reads navController;
            // rememberAnimatedNavController hands back the same controller across recompositions.
            activity.navController = rememberAnimatedNavController()
            p1.startReplaceableGroup(-344823413)
            p1.startReplaceableGroup(-492369756)
            var remembered: Any? = p1.rememberedValue()
            // The first composition finds the Composer.Empty marker, so a new holder is created
            // and stored; later passes reuse the stored instance, keeping toolbar callbacks across
            // recompositions.
            if (remembered == Composer.Empty) {
                remembered = NavigationCallbackHolder()
                p1.updateRememberedValue(remembered)
            }
            p1.endReplaceableGroup()
            val callbacks = remembered as NavigationCallbackHolder
            p1.endReplaceableGroup()
            val navController = activity.navController!!
            // A new AppNavigator is built on each pass and stored on the activity before the
            // provider below reads activity.featureNavigator.
            activity.featureNavigator = AppNavigator(navController)
            // Reading currentBackStackEntryAsState makes this block recompose whenever navigation
            // changes; with no back stack entry the route is null.
            val list = navItems.map { it.name }
            // Whether the current destination is one of the top-level navigation items
            val isTopLevelRoute = list.contains(
                navController.currentBackStackEntryAsState().value?.destination?.route
            )
            // AnalyticsTracker and WebViewLauncher are constructed anew on each pass, unlike the
            // remembered callback holder, and the padding local takes the current padding.value,
            // so a change to that state provides the new value. The top-level-route flag is handed
            // to the content as its parameter named hasAnalytics.
            CompositionLocalProvider(
                MainNavControllerLocal.mainNavController provides navController,
                NavigatorLocals.featureNavigator provides activity.featureNavigator,
                localAnalytics provides AnalyticsTracker(activity.analyticsProvider),
                ToolbarControllerLocal.toolbarController provides callbacks,
                NavigatorLocals.intentNavigator provides activity.navigator,
                UrlProviderLocal.urlProvider provides activity.urlProvider,
                PaddingProviderLocal.paddingProvider provides padding.value,
                LocalWebViewNavigator provides WebViewLauncher(
                    LocalContext.current,
                    activity.analyticsProvider,
                    activity.urlProvider
                ),
                LocalStorytellerComposeController provides activity.controller,
                LocalStorytellerListViewDelegate provides activity,
                ParentActivityLocal.parentActivity provides activity,
                content = composableLambda(
                    p1,
                    -1435681700,
                    false,
                    MainScreenContentLambda(activity, callbacks, padding, model, isTopLevelRoute, state)
                )
            )
        }
    }
}
