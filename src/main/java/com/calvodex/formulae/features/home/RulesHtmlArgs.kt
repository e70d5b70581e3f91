package com.calvodex.formulae.features.home

import bundles.IntentExtrasBuilder
import webcontent.WebContentFragment

/**
 * Extras callback passing rules HTML to WebContentFragment via its html property.
 */
class RulesHtmlArgs(
    private val html: String
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addRulesHtmlArgs() {
        put(WebContentFragment::html, html)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addRulesHtmlArgs()
    }
}
