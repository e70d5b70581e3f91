/*
 * Adds a labelled click handler with no visual press feedback to a modifier. The callback is
 * wrapped in an OnClickAdapter that is remembered per callback instance.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableWithLabel(private val label: String, private val onClick: () -> Unit) {
    @Composable
    fun invoke(p1: Modifier): Modifier {
        val indication = null
        val interactionSource = remember { MutableInteractionSource() }
        // remember(onClick) reuses one adapter across recompositions and builds a new one only
        // when a different onClick lambda is supplied.
        return p1.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = true,
            onClickLabel = label,
            role = null,
            onClick = remember(onClick) { OnClickAdapter(onClick) },
        )
    }
}
