/*
 * Builds a language-specific watch URL and writes it into an IntentExtrasBuilder under
 * WebContentFragment's url property.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.webview.WebContentFragment

class WatchUrlArgs(private val language: String) : (IntentExtrasBuilder) -> Unit {

    companion object {
        private const val WATCH_WEBSITE = "https://www.racing-series.example/{language}/watch/ways-to-watch"
    }

    private fun IntentExtrasBuilder.addWatchUrlArgs() {
        // Every "{language}" occurrence in the template is replaced; with language "en" the
        // placeholder segment becomes "en".
        put(WebContentFragment::url, WATCH_WEBSITE.replace("{language}", language))
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addWatchUrlArgs()
    }
}
