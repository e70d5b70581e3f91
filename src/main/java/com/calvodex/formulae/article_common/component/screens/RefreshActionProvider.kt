/*
 * Supplies the OnRefreshRequested action on every call, as one shared object.
 */
package com.calvodex.formulae.article_common.component.screens

object RefreshActionProvider : () -> ArticlesAction {
    override fun invoke(): ArticlesAction = ArticlesAction.OnRefreshRequested
}
