/*
 * Writes a video id into an IntentExtrasBuilder under PlaylistFragment's id property.
 */
package com.calvodex.formulae.features.home

import com.calvodex.formulae.common.ui.utils.IntentExtrasBuilder
import com.calvodex.formulae.features.news.content.PlaylistFragment

class VideoIdArgs(private val id: String) : (IntentExtrasBuilder) -> Unit {

    private fun IntentExtrasBuilder.addVideoIdArgs() {
        // The id is passed as given, with no checks on its format.
        put(PlaylistFragment::id, id)
    }

    override fun invoke(bundle: IntentExtrasBuilder) {
        bundle.addVideoIdArgs()
    }
}
