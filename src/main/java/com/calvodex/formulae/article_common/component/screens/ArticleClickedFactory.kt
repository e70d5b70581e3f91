/*
 * Builds an OnArticleClicked action from a fixed title, url and category each time it is invoked.
 */
package com.calvodex.formulae.article_common.component.screens

class ArticleClickedFactory(
    private val title: String,
    private val url: String,
    private val articleCategory: String,
) : () -> ArticlesAction {
    override fun invoke(): ArticlesAction =
        ArticlesAction.OnArticleClicked(title, url, articleCategory)
}
