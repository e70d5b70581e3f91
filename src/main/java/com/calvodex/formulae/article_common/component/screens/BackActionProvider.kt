/*
 * Supplies the OnBackPressed action on every call, as one shared object.
 */
package com.calvodex.formulae.article_common.component.screens

object BackActionProvider : () -> ArticlesAction {
    override fun invoke(): ArticlesAction = ArticlesAction.OnBackPressed
}
