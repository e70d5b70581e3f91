/*
 * Packs an article tap's title, URL, category and gated flag into a LatestEvent.ArticleClick and
 * hands it to the onArticleClick callback.
 */
package com.calvodex.formulae.latest.screens

class ArticleClickHandler(
    private val onArticleClick: (LatestEvent) -> Unit,
) : (String, String, String, Boolean) -> Unit {
    override operator fun invoke(title: String, url: String, category: String, isGatedContent: Boolean) {
        onArticleClick(
            LatestEvent.ArticleClick(
                title = title,
                url = url,
                articleCategory = category,
                isGatedContent = isGatedContent,
            )
        )
    }
}
