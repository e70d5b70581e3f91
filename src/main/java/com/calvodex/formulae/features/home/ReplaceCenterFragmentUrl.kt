package com.calvodex.formulae.features.home

import extras.IntentExtrasBuilder
import web.WebContentFragment

internal object ReplaceCenterFragmentUrl : (IntentExtrasBuilder) -> Unit {

    override fun invoke(bundle: IntentExtrasBuilder) {
        // Takes the URL of the item that is current when the extras are built.
        bundle.put(WebContentFragment::url, HomeActivity.currentItem().url)
    }
}
