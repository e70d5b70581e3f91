/*
 * Defines the article navigation targets. Each target supplies a path, and the base class turns
 * that path into the target's name and route through NavigationTarget.NavigationUris. Only
 * ArticleDetailRoute overrides the toolbar configuration and supplies navigation parameters.
 */
package com.calvodex.formulae.article.navigation

import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.ToolbarConfig
import com.calvodex.formulae.common.utils.ofText

sealed class ArticleRoute : NavigationTarget {
    object NewsMainRoute : ArticleRoute() {
        override val path: String
            get() = "news_main"
    }

    object NewsRoute : ArticleRoute() {
        override val path: String
            get() = "news"
    }


    /**
     * Destination Route
     */
    data class ArticleDetailRoute(
        val articleId: String = "{article_id}",
        val articleTitle: String = "{article_title}",
        val articleUrl: String = "{article_url}",
        val articleCategory: String = "{article_category}"
    ) :
        ArticleRoute() {
        /**
         * This becomes the path. The argument names appear in the params map instead. With the
         * constructor defaults, each key maps to its own brace-wrapped name, for example
         * "article_id" to "{article_id}".
         */
        private val routeName = "news_detail"
        private val deepLink = "fe://news/{article_id}"

        private val navOptions = ToolbarConfig.NavigationWithShareTitle(ofText(""))

        override val path: String
            get() = routeName

        override val defaultParams: ToolbarConfig
            get() = navOptions

        /**
         * These keys must match the ones ArticlesDetailViewModel reads from its SavedStateHandle,
         * or that view model falls back to its defaults.
         */
        override val params: Map<String, Any>
            get() =
                mapOf(
                    "article_id" to articleId,
                    "article_title" to articleTitle,
                    "article_url" to articleUrl,
                    "article_category" to articleCategory
                )
    }

    override val defaultParams: ToolbarConfig?
        get() = null

    /**
     * This is final, so every subclass gets its name from appendQuery applied to itself and its
     * path, and only the path and params can vary.
     */
    final override val name: String
        get() =
            NavigationTarget.NavigationUris.appendQuery(this, path)

    override val route: String
        get() =
            NavigationTarget.NavigationUris.toUri(this)

    /**
     * The base targets carry no arguments. Only ArticleDetailRoute overrides this with its four
     * fields.
     */
    override val params: Map<String, Any?>
        get() =
            emptyMap()
}
