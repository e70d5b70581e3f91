package com.calvodex.formulae.features.home

import bundles.IntentExtrasBuilder
import webcontent.WebContentFragment

/**
 * Extras callback passing the sponsor URL to WebContentFragment via its url property.
 */
class SponsorUrlArgs(
    private val url: String
) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addSponsorUrlArgs() {
        put(WebContentFragment::url, url)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addSponsorUrlArgs()
    }
}
