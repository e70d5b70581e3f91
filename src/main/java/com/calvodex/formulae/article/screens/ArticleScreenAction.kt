/*
 * These are one-off effects that ArticlesDetailViewModel emits to its screen, separate from the
 * screen state.
 */
package com.calvodex.formulae.article.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

sealed class ArticleScreenAction : ViewModelState {
    object BackAction : ArticleScreenAction()
    object ReloadAction : ArticleScreenAction()
    data class OnShare(val title: String, val url: String) : ArticleScreenAction()
}
