/*
 * Writes a sponsor URL into an IntentExtrasBuilder under WebContentFragment's url property, like
 * the news URL arguments.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.webview.WebContentFragment

class SponsorUrlArgs(
    private val url: String
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addSponsorUrlArgs() {
        // Uses the same url key as NewsUrlArgs and WatchUrlArgs.
        put(WebContentFragment::url, url)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addSponsorUrlArgs()
    }
}
