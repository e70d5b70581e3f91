/*
 * Writes a news URL into an IntentExtrasBuilder under WebContentFragment's url property.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.webview.WebContentFragment

/**
 * The URL is passed through unchanged, with no validation or rewriting.
 */
class NewsUrlArgs(private val url: String) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addNewsUrlArgs() {
        put(WebContentFragment::url, url)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addNewsUrlArgs()
    }
}
