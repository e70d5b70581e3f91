/*
 * Packs the title, url, category and access flag into an ArticleClick and forwards it; the
 * category becomes articleCategory and the Boolean becomes isGatedContent.
 */
package com.calvodex.formulae.latest.screens

internal class LinkEventEmitter(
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
