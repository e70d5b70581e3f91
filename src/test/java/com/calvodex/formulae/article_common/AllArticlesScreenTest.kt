/*
 * Covers the all-news list in two ways: rendering ArticlesScreen over a view model built from the
 * app's generated component, and resolving its navigation target through the graph that
 * ArticlesNavigationComposables registers. The rendering case supplies composition locals around
 * the screen, waits for the playlist to load and expects the heading and the first article's title
 * each to appear exactly once. The route case builds a NavHostController by hand and checks that
 * the playlist id and title arrive as back-stack arguments.
 */
package com.calvodex.formulae.article_common

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.article_common.component.navigation.ArticleNavigationTarget
import com.calvodex.formulae.article_common.component.navigation.ArticlesNavigationComposables
import com.calvodex.formulae.article_common.component.screens.AllArticlesViewModel
import com.calvodex.formulae.article_common.component.screens.ArticlesScreen
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The all-news list: its route (ArticlesNavigationComposables) and the screen over the stand-in's playlist. */
@RunWith(RobolectricTestRunner::class)
class AllArticlesScreenTest {
    private val compose = createComposeRule()

    /**
     * ComposeHostRule must run outside the compose rule: it registers ComponentActivity with the
     * package manager before the compose rule launches that activity as host.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun theListShowsThePlaylistsArticles() {
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        // The saved state plays the route's arguments: article_id 9001 names the playlist to load,
        // and article_title is the heading the screen is expected to show.
        val model = AllArticlesViewModel(
            ArticleUseCase(c.cmsRepositoryAProvider.get()), GetArticleWidgetListUseCase(c.cmsUseCaseDProvider.get()),
            c.ssoNUseCaseProvider.get(), c.commonDataDProvider.get(),
            SavedStateHandle(mapOf("article_id" to "9001", "article_title" to "Latest news")),
        )
        compose.setContent {
            val navController = rememberNavController()
            // These locals are provided around the screen; the main nav controller and the feature
            // navigator both use the same remembered controller.
            CompositionLocalProvider(
                LocalAnalytics provides Analytics(c.createAnalyticsTracker()), LocalMainNavController provides navController,
                LocalFeatureNavigator provides AppNavigator(navController), LocalIntentNavigator provides ModalNavigator(LocalContext.current),
            ) { ArticlesScreen(model) }
        }
        // Waits up to 10 s on the view model's state rather than on the UI; waitForIdle then lets
        // the screen recompose with the loaded list before the nodes are queried.
        compose.waitUntil(10_000) { model.state.articleEntityList.isNotEmpty() }
        compose.waitForIdle()
        // single() fails on zero or on several matches, so the heading must appear exactly once in
        // any letter case, and the first loaded article's title likewise exactly once.
        compose.onAllNodesWithText("Latest news", ignoreCase = true).fetchSemanticsNodes().single()
        compose.onAllNodesWithText(model.state.articleEntityList.first().title).fetchSemanticsNodes().single()
    }

    /** Navigating to the list by its destination lands on it with the playlist id and title (its link is the app-scheme one). */
    @Test
    fun theRouteCarriesThePlaylistAndTitle() {
        val controller = NavHostController(ApplicationProvider.getApplicationContext())
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = ArticleNavigationTarget.AllArticles().name) {
            with(ArticlesNavigationComposables) { composables() }
        }

        AppNavigator(controller).navigate(ArticleNavigationTarget.AllArticles("Latest news", "9001"), popUpToCurrent = false)

        val arguments = controller.currentBackStackEntry!!.arguments!!
        assertEquals("9001", arguments.getString("article_id"))
        assertEquals("Latest news", arguments.getString("article_title"))
    }
}
