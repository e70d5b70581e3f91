package com.calvodex.formulae.live_hub.components

internal class OpenLinkAction(private val source: LiveBlogAction): () -> LiveBlogEffect.RedirectToUrlEffect {
    /**
     * Throws ClassCastException unless the source is a RedirectToUrl action.
     */
    override fun invoke() = LiveBlogEffect.RedirectToUrlEffect((source as LiveBlogAction.RedirectToUrl).url)
}
