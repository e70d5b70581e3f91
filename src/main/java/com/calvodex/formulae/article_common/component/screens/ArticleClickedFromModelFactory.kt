/*
 * Builds an OnArticleClicked action from the view model's title, url and category, read anew at
 * each call.
 */
package com.calvodex.formulae.article_common.component.screens

class ArticleClickedFromModelFactory(
    private val viewModel: AllArticlesViewModel,
) : () -> ArticlesAction {
    override fun invoke(): ArticlesAction =
        ArticlesAction.OnArticleClicked(viewModel.title, viewModel.url, viewModel.category)
}
