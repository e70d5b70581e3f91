package com.calvodex.formulae.settings.items

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block: the switch exposes no semantics of its own.
internal object ClearSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * Sets nothing, so clearAndSetSemantics leaves the switch with no semantics.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
