/*
 * Fills the lazy list. While loading with no articles yet, it shows five placeholder rows.
 * Otherwise it adds one row per article, looks up a content type for each position, and draws each
 * row with ArticleListItemRenderer.
 */
package com.calvodex.formulae.article_common.component.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.b

internal class ArticlesLazyListContent(
    private val state: ArticlesState,
    private val onItemClick: (ArticlesEvent) -> Unit,
    private val changed: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A refresh with articles already loaded keeps showing them rather than placeholders.
        if (state.isLoading && state.articleEntityList.isEmpty()) {
            scope.items(
                5,
                itemContent = ArticlesListComposables.itemContent,
            )
            return
        }

        scope.items(
            state.articleEntityList.size,
            null,
            ArticleContentTypeLookup(state.articleEntityList, ArticleContentType),
            b.c(-632812321, ArticleListItemRenderer(changed, state.articleEntityList, onItemClick), true),
        )
    }
}
