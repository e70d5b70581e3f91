/*
 * Adds click handling to a modifier when enabled, with an optional press indication from the theme
 * and an accessibility label for the click action. Build it with the settings, then call invoke on
 * a modifier.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableIndicatorModifier(
    private val enabled: Boolean,
    private val indicationEnabled: Boolean,
    private val label: String?,
    private val onClick: () -> Unit,
) {
    @Composable
    fun invoke(p1: Modifier): Modifier {
        // When enabled is false, the incoming modifier is returned untouched, so the element
        // neither reacts to taps nor gains click semantics.
        var maybeClickableModifier = p1
        if (enabled) {
            val interactionSource = remember { MutableInteractionSource() }
            // A null indication keeps the click but draws no press feedback. Otherwise the
            // indication comes from the current LocalIndication composition local.
            val indication = if (indicationEnabled) LocalIndication.current else null

            maybeClickableModifier = maybeClickableModifier.clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                onClickLabel = label,
                role = null,
                onClick = { onClick() }
            )
        }
        return maybeClickableModifier
    }
}
