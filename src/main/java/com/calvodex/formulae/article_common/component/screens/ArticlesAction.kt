/*
 * Lists the user actions the articles screen can report: opening an article with its title, url
 * and category, refreshing, or going back.
 */
package com.calvodex.formulae.article_common.component.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class ArticlesAction : ViewModelState {
    data class OnArticleClicked(
        val title: String,
        val url: String,
        val articleCategory: String,
    ) : ArticlesAction()

    object OnRefreshRequested : ArticlesAction()

    object OnBackPressed : ArticlesAction()
}
