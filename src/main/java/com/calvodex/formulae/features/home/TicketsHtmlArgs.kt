/*
 * Writes tickets HTML into an IntentExtrasBuilder under WebContentFragment's html property for
 * inline display.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.webview.WebContentFragment

class TicketsHtmlArgs(
    private val html: String
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addTicketsHtmlArgs() {
        // Uses the same html key as RulesHtmlArgs, so only the content differs.
        put(WebContentFragment::html, html)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addTicketsHtmlArgs()
    }
}
