/*
 * Puts the URL of HomeActivity's current item under WebContentFragment's url key, and reads it
 * again on every invoke.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.webview.WebContentFragment

internal object ReplaceCenterFragmentUrl : (IntentExtrasBuilder) -> Unit {

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.put(WebContentFragment::url, HomeActivity.currentItem().url)
    }
}
