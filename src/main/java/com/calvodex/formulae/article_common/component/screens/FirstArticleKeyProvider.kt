/*
 * Gives the hash code of the first article, or null when the list is empty.
 */
package com.calvodex.formulae.article_common.component.screens

class FirstArticleKeyProvider(
    private val state: ArticlesState,
) : () -> Int? {
    override fun invoke(): Int? = state.articleEntityList.firstOrNull()?.hashCode()
}
