/*
 * Builds an ArticleClick from title, url, category and access flag, the last two landing in
 * articleCategory and isGatedContent, then forwards it.
 */
package com.calvodex.formulae.latest.screens

internal class LinkEventEmitterAltTwo(
    private val onEvent: (LatestEvent) -> Unit,
) : (String, String, String, Boolean) -> Unit {
    override fun invoke(title: String, url: String, category: String, accessType: Boolean) {
        onEvent(
            LatestEvent.ArticleClick(
                title = title,
                url = url,
                articleCategory = category,
                isGatedContent = accessType
            )
        )
    }
}
