/*
 * Navigation targets for the article feature. Each target builds its route and name from
 * NavigationUris, using its own path and params, and sets no default toolbar config.
 */
package com.calvodex.formulae.article_common.component.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.NavigationTarget.NavigationUris
import com.calvodex.formulae.common.base.navigation.ToolbarConfig

sealed class ArticleNavigationTarget : NavigationTarget {
    override val defaultParams: ToolbarConfig? = null

    override val route: String
        get() = NavigationUris.toUri(this)

    override val name: String
        get() = NavigationUris.appendQuery(this, path)

    /**
     * The defaults are the params keys wrapped in braces, so a default-constructed AllArticles
     * carries those placeholders rather than real values, and that is how the graph registers it.
     */
    data class AllArticles(
        val allArticleTitle: String = "{article_title}",
        val allArticlePlaylistId: String = "{article_id}",
    ) : ArticleNavigationTarget() {
        override val path: String = "all_news"
        override val params: Map<String, Any>
            get() = mapOf(
                "article_id" to allArticlePlaylistId,
                "article_title" to allArticleTitle,
            )
    }
}
