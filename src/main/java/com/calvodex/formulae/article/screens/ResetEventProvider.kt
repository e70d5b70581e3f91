/*
 * Returns the back action when invoked, just as BackEventProvider does.
 */
package com.calvodex.formulae.article.screens

object ResetEventProvider : () -> ArticleScreenAction {
    override fun invoke(): ArticleScreenAction {
        return ArticleScreenAction.BackAction
    }
}
