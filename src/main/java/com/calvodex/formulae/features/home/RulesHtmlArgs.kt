/*
 * Writes rules HTML into an IntentExtrasBuilder under WebContentFragment's html property for
 * inline display.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.webview.WebContentFragment

class RulesHtmlArgs(
    private val html: String
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addRulesHtmlArgs() {
        // The key is html rather than url, so the content is passed as markup.
        put(WebContentFragment::html, html)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addRulesHtmlArgs()
    }
}
