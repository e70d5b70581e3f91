/*
 * Builds a navigation graph by hand, with the news list as start and the article detail as a
 * second destination. It then navigates to a detail route through AppNavigator and reads the
 * arguments of the new back-stack entry. The test passes only if the route's title, link and
 * category reach that entry under the keys article_title, article_url and article_category.
 */
package com.calvodex.formulae.article

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.article.navigation.ArticleRoute
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common.base.navigation.registerDefaultDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An article opened from a list reaches its page with the list's title, link and category. */
@RunWith(RobolectricTestRunner::class)
class ArticleRouteTest {
    @Test
    fun navigatingToAnArticlePassesItsTitleAndLink() {
        val controller = NavHostController(ApplicationProvider.getApplicationContext())
        // ComposeNavigator is added before the graph is set, so the composable destinations
        // registered below have a navigator to resolve to.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = ArticleRoute.NewsMainRoute.name) {
            registerDefaultDestination(ArticleRoute.NewsMainRoute) {}
            registerDefaultDestination(ArticleRoute.ArticleDetailRoute()) {}
        }

        AppNavigator(controller).navigate(
            ArticleRoute.ArticleDetailRoute(articleTitle = "Race report", articleUrl = "https://example/news/1", articleCategory = "news"),
            popUpToCurrent = false,
        )

        // The !! checks fail the test if navigation left no current entry or that entry carries no
        // arguments.
        val arguments = controller.currentBackStackEntry!!.arguments!!
        assertEquals("Race report", arguments.getString("article_title"))
        assertEquals("https://example/news/1", arguments.getString("article_url"))
        assertEquals("news", arguments.getString("article_category"))
    }
}
