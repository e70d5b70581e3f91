/*
 * Returns the back action each time it is invoked, taking no arguments.
 */
package com.calvodex.formulae.article.screens

object BackEventProvider : () -> ArticleScreenAction{
    override fun invoke(): ArticleScreenAction {
        return ArticleScreenAction.BackAction
    }
}
