/*
 * Semantics block that sets the captured text as the node's content description, usable wherever
 * Modifier.semantics expects a (SemanticsPropertyReceiver) -> Unit.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class ContentDescriptionSetter(
    private val contentDescription: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = contentDescription
    }
}
