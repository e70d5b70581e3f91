package com.calvodex.formulae.article.navigation

import com.calvodex.formulae.article.screens.ArticlesDetailScreen

object ArticleComposables {
    /**
     * The main news route and the article detail route open the same screen.
     */
    val articleMainEntryScreen = formEComposable<ArticleRoute.NewsMainRoute> {
        ArticlesDetailScreen()
    }

    val articleEntryScreen = formEComposable<ArticleRoute.ArticleDetailRoute> {
        ArticlesDetailScreen()
    }
}
