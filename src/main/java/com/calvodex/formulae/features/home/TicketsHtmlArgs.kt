package com.calvodex.formulae.features.home

import bundles.IntentExtrasBuilder
import webcontent.WebContentFragment

/**
 * Extras callback passing tickets HTML to WebContentFragment via its html property.
 */
class TicketsHtmlArgs(
    private val html: String
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addTicketsHtmlArgs() {
        put(WebContentFragment::html, html)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addTicketsHtmlArgs()
    }
}
