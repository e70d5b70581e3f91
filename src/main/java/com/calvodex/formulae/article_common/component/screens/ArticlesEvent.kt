/*
 * Lists the events the articles view model handles: initial content, loading, an article click,
 * refresh, back and retry. Only loading and article clicks also implement ScopedViewModelEvent.
 */
package com.calvodex.formulae.article_common.component.screens

import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent
import com.calvodex.formulae.common_domain.entity.ContentSource

sealed class ArticlesEvent : ViewModelEvent {
    data class Init(
        val articles: ContentSource<ArticleEntity>,
    ) : ArticlesEvent()

    object LoadingEvent : ArticlesEvent(), ScopedViewModelEvent

    /**
     * Carries isGatedContent as well as the same three fields as the OnArticleClicked action.
     */
    data class ArticleClick(
        val title: String,
        val url: String,
        val articleCategory: String,
        val isGatedContent: Boolean,
    ) : ArticlesEvent(), ScopedViewModelEvent

    object RefreshEvent : ArticlesEvent()

    object BackEvent : ArticlesEvent()

    /** Pull-to-refresh and the error view's retry: loads the list again. */
    object RetryEvent : ArticlesEvent()
}
