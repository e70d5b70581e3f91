/*
 * Builds a share action from the title and URL in the view model's state at the moment it is
 * invoked.
 */
package com.calvodex.formulae.article.screens

class ShareArticleAction(val viewModel: ArticlesDetailViewModel) : () -> ArticleScreenAction{
    override fun invoke(): ArticleScreenAction {
        return ArticleScreenAction.OnShare(
            (viewModel.state as ArticlesDetailScreenState).title,
            (viewModel.state as ArticlesDetailScreenState).url
        )
    }
}
