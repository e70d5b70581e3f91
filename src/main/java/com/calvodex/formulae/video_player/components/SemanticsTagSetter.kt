package com.calvodex.formulae.video_player.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.x

internal class SemanticsTagSetter(val contentDescription: String) :   Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Hands the semantics receiver and stored contentDescription to x.c on each call.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) = x.c(p1, contentDescription)
}
