/*
 * Turns a RedirectToUrl action into a redirect effect; any other action makes the cast throw.
 */
package com.calvodex.formulae.live_hub.components

internal class OpenLinkAction(private val source: LiveBlogAction): () -> LiveBlogEffect.OnRedirectToUrl {
    override fun invoke() = LiveBlogEffect.OnRedirectToUrl((source as LiveBlogAction.RedirectToUrl).url)
}
