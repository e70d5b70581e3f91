/*
 * Builds the loaded state from the view model's article title and URL plus the web host from user
 * preferences; only the category is carried over from the incoming state.
 */
package com.calvodex.formulae.article.screens

import com.calvodex.formulae.common.base.viewmodel.ViewModelState

class ScreenStateUpdater(val viewModel: ArticlesDetailViewModel): (ArticlesDetailScreenState) -> ArticlesDetailScreenState{
    override fun invoke(screenState: ArticlesDetailScreenState): ArticlesDetailScreenState {
        val state = screenState as ArticlesDetailScreenState
        var currentState = viewModel.state as ArticlesDetailScreenState
        val title = viewModel.articleTitle
        val url = viewModel.articleUrl
        val baseUrl = viewModel.userPreferences.webHost()
        val category = state.category
        // create clears the loading flag, so the screen switches to the web view.
        currentState = ArticlesDetailScreenState.create(title, url, baseUrl, category)
        return currentState

    }
}
