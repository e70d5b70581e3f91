/*
 * Builds an ArticleClicked screen event from the title, url and category fixed at construction, so
 * every call returns an equal event.
 */
package com.calvodex.formulae.latest.screens

internal class LinkItemFactory(
    private val title: String,
    private val url: String,
    private val category: String,
) : () -> LatestScreenEvent {
    override fun invoke(): LatestScreenEvent = LatestScreenEvent.ArticleClicked(
        title = title,
        url = url,
        articleCategory = category
    )
}
