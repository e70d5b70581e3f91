/*
 * Adds the all-articles destination to a navigation graph by passing a default AllArticles target
 * to formEComposable, which shows ArticlesScreen.
 */
package com.calvodex.formulae.article_common.component.navigation

import androidx.navigation.NavGraphBuilder
import com.calvodex.formulae.article_common.component.screens.ArticlesScreen
import com.calvodex.formulae.common.base.navigation.formEComposable

object ArticlesNavigationComposables {
    internal fun NavGraphBuilder.composables() {
        formEComposable(ArticleNavigationTarget.AllArticles()) {
            ArticlesScreen()
        }
    }
}
