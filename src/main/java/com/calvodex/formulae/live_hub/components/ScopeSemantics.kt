package com.calvodex.formulae.live_hub.components

import androidx.constraintlayout.compose.l0
import androidx.constraintlayout.compose.n0

internal class ScopeSemantics(private val scope: l0) :
    (androidx.compose.ui.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.SemanticsPropertyReceiver) {
        // Passes the receiver and the captured scope to n0.a on each call.
        n0.a(semantics, scope)
    }
}
