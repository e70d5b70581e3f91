/*
 * Loads articles into ArticlesState and turns screen events into effects. A numeric article_id in
 * the SavedStateHandle starts a playlist load at construction, and an Init event can supply
 * another source. loadArticles runs at most once per view model: ready-made items go straight into
 * state, while other sources are fetched on the IO dispatcher each time refreshRequests emits.
 */
package com.calvodex.formulae.article_common.component.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.common.base.viewmodel.BaseViewModel
import com.calvodex.formulae.common_data.DispatcherProvider
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class AllArticlesViewModel(
    private val articleUseCase: ArticleUseCase,
    private val articleWidgetListUseCase: GetArticleWidgetListUseCase,
    private val isUserAuthorizedUseCase: IsLoggedInUseCase,
    private val dispatcherProvider: DispatcherProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ArticlesState, ArticlesEvent, ArticlesAction>() {
    /**
     * These hold the last gated article that a logged-out user clicked. They are set just before
     * RefreshActionProvider is emitted, and this view model is later passed to
     * ArticleClickedFromModelFactory on RefreshEvent.
     */
    var title: String = ""
    var url: String = ""
    var category: String = ""

    // Set once loading has started, so articles are only loaded a single time
    private val loadingState = MutableStateFlow(false)

    init {
        val playlistIdArg = "article_id"
        // The id arrives as a string: "42" becomes Playlist(42), while a missing or non-numeric
        // value such as "abc" gives null, and nothing loads until an Init event.
        val articleId: String? = savedStateHandle[playlistIdArg]
        val articleIdLong = articleId?.toLongOrNull()
        val title: String? = savedStateHandle["article_title"]

        if (articleIdLong != null) {
            loadArticles(
                ContentSource.Playlist(articleIdLong),
                title.orEmpty(),
            )
        }
    }

    override fun createInitialState(): ArticlesState = ArticlesState()

    override suspend fun handleAction(action: ArticlesEvent) {
        val event = action
        when (event) {
            is ArticlesEvent.Init -> loadArticles(
                event.articles,
                "",
            )

            ArticlesEvent.LoadingEvent -> setEffect(BackActionProvider)
            ArticlesEvent.BackEvent -> setEffect(BackActionProvider)
            is ArticlesEvent.ArticleClick -> {
                val (title, url, articleCategory) = event
                // `and` does not short-circuit, so isLoggedIn is called even for ungated articles;
                // only gated content viewed without a login is held back.
                if (event.isGatedContent and !isUserAuthorizedUseCase.isLoggedIn()) {
                    this.title = title
                    this.url = url
                    this.category = articleCategory
                    setEffect(RefreshActionProvider)
                } else {
                    setEffect(ArticleClickedFactory(title, url, articleCategory))
                }
            }

            ArticlesEvent.RefreshEvent -> setEffect(ArticleClickedFromModelFactory(this))
            ArticlesEvent.RetryEvent -> refresh()
        }
    }

    /**
     * Each refreshRequests emission first sets loading and clears the error; mapLatest cancels a
     * fetch still running when a new request arrives, so only the newest result reaches state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun loadArticles(source: ContentSource<ArticleEntity>, title: String) {
        // A second call, for example an Init after the init block has already started a load, is
        // ignored even if the first load failed, because the flag is never reset.
        if (loadingState.value) return
        loadingState.value = true
        // Data items need no fetch, so they are shown at once and refreshRequests is never
        // collected.
        if (source is ContentSource.Data) {
            reduceState {
                copy(
                    isLoading = false,
                    articleEntityList = source.items,
                )
            }
        } else
            refreshRequests.onEach { _ ->
                reduceState { copy(isLoading = true, error = null) }
            }.mapLatest { _ ->
                val result = when (source) {
                    is ContentSource.Playlist -> when (val result =
                        articleWidgetListUseCase(source.playlistId)) {
                        is Result.Failure -> Result.Failure(result.error)
                        is Result.Success -> Result.Success(result.data.items)
                    }

                    is ContentSource.TagReferences ->
                        ArticleUseCase.getDefaultArticles(articleUseCase, source.tagReferences)

                    else -> Result.Failure(ErrorType.Unknown)
                }
                // Failure replaces the whole state with the title, no loading, the error and an
                // empty list, which drops earlier articles; success copies the current state so
                // other fields survive. Sources other than Playlist and TagReferences end here as
                // ErrorType.Unknown.
                when (result) {
                    is Result.Failure -> {
                        setScreenState {
                            ArticlesState(
                                title,
                                false,
                                result.error,
                                emptyList(),
                            )
                        }
                    }

                    is Result.Success -> {
                        // Init passes an empty title, so a successful load started from an Init
                        // event sets the title to empty.
                        reduceState {
                            copy(title = title, isLoading = false, articleEntityList = result.data)
                        }
                    }
                }

            }.flowOn(dispatcherProvider.io()).launchIn(viewModelScope)
    }

}
