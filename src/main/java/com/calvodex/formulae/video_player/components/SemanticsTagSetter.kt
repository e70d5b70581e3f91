package com.calvodex.formulae.video_player.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SemanticsTagSetter(val contentDescription: String) :   Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Sets the stored contentDescription on the semantics receiver on each call.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.contentDescription = contentDescription
    }
}
