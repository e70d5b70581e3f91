/*
 * Adapts navigation events into view-model actions. A forward event becomes Dismissed and a back
 * event becomes Cancelled, and the view model answers with BackAction and OnShare respectively.
 */
package com.calvodex.formulae.article.screens

import com.calvodex.formulae.common.base.navigation.NavigationEvent

internal class ArticleActionHandler(private val viewModel: ArticlesDetailViewModel) : (NavigationEvent) -> Unit{
    override fun invoke(event: NavigationEvent) {
        when(event) {
            NavigationEvent.ForwardEvent -> viewModel.setAction(ScreenAction.Dismissed.instance)
            NavigationEvent.BackEvent -> viewModel.setAction(ScreenAction.Cancelled.instance)
        }
    }
}
