/*
 * Semantics block that registers a single labelled click action, whose ToggleCallback requests the
 * opposite checked state.
 */
package com.calvodex.formulae.settings.items

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick

internal class SemanticsToggle(
    private val label: String,
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // The label names the action for accessibility services, and checked is fixed when this
        // object is constructed.
        p1.onClick(label, ToggleCallback(onCheckedChange, checked))
    }
}
