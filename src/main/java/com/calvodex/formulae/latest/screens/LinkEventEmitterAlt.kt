/*
 * Forwards an ArticleClick built from the four arguments, mapping category to articleCategory and
 * the access flag to isGatedContent.
 */
package com.calvodex.formulae.latest.screens

internal class LinkEventEmitterAlt(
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
