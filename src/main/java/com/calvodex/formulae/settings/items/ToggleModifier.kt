package com.calvodex.formulae.settings.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

/**
 * Merges the descendants into one semantics node whose labelled action toggles the switch.
 */
@Composable
internal fun Modifier.ToggleModifier(label: String, onCheckedChange: (Boolean) -> Unit, checked: Boolean): Modifier {
    // Keyed on all three inputs so a new block picks up the current checked value. Without that
    // key, the action would keep asking for the opposite of an old state.
    val properties = remember(label, onCheckedChange, checked) { SemanticsToggle(label, onCheckedChange, checked) }
    return semantics(mergeDescendants = true, properties = properties)
}
