/*
 * Drives the article detail screen. At construction it reads the navigation arguments, fetches the
 * article once on the IO dispatcher and publishes either a screen state or a ReloadAction effect.
 * The articleTitle and articleUrl fields are shared between that fetch and handleAction, which
 * uses them for the share effect.
 */
package com.calvodex.formulae.article.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common.base.viewmodel.ViewModelState
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ArticlesDetailViewModel(
    internal val userPreferences: ServiceUrls,
    private val articleUseCase: ArticleUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    savedStateHandle: SavedStateHandle,
) :
    BaseViewModel<ArticlesDetailScreenState, ScreenAction, ArticleScreenAction>() {

    // initial values from the navigation arguments
    internal var articleTitle = savedStateHandle.get<String>("article_title") ?: ""
    internal var articleUrl = savedStateHandle.get<String>("article_url") ?: ""

    init {
        // A missing or non-numeric id, such as "abc", becomes -1, and the fetch still runs with
        // that value.
        val articleId =
            savedStateHandle.get<String>("article_id")?.toLongOrNull() ?: (-1).toLong()
        val articleCategory = savedStateHandle.get<String>("article_category") ?: ""
        // The flow emits exactly one result, and flowOn moves the repository call onto
        // Dispatchers.IO.
        val stateFlow = flow { emit(articleUseCase.articleRepo.getArticle(articleId, false)) }
            .flowOn(Dispatchers.IO)

        stateFlow.onEach {
            if (it is Result.Failure) {
                // on error, show the values from the navigation arguments
                setScreenState {
                    ArticlesDetailScreenState.create(
                        articleTitle,
                        articleUrl,
                        userPreferences.webHost(),
                        articleCategory
                    )
                }
            } else if (it is Result.Success) {

                /**
                 * If user is not logged in AND the article is tagged "content:registered",
                 * keep its title & share url and emit the reload action
                 */
                if (!isUserAuthorizedUseCase.isLoggedIn() &&
                    it.data.tags.any { tag -> tag.label == "content:registered" }
                ) {
                        // These fields are overwritten here so that a later Cancelled action
                        // shares the fetched title and URL. The screen state stays at its initial
                        // value.
                        articleTitle = it.data.title
                        articleUrl = it.data.articleShareUrl
                        setEffect { ArticleScreenAction.ReloadAction }
                 } else {
                    // This branch does not update articleTitle or articleUrl, so sharing keeps the
                    // values from the navigation arguments.
                    setScreenState { _ ->
                        ArticlesDetailScreenState.create(
                            it.data.title,
                            it.data.articleShareUrl,
                            userPreferences.webHost(),
                            articleCategory
                        )
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This empty state is shown until the single fetch in init completes.
     */
    override fun createInitialState(): ArticlesDetailScreenState {
        return ArticlesDetailScreenState()
    }

    override suspend fun handleAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.Dismissed -> setEffect { ArticleScreenAction.BackAction }
            is ScreenAction.Cancelled -> setEffect { ArticleScreenAction.OnShare(articleTitle,articleUrl) }
            is ScreenAction.SignInResult ->  if(action.result) {
                // A successful sign-in updates the state through a ScreenStateUpdater built on
                // this view model.
                setScreenState(ScreenStateUpdater(this))
            } else {
                // A failed sign-in closes the screen through the same BackAction that Dismissed
                // produces.
                setEffect { ArticleScreenAction.BackAction }
            }
        }
    }
}
