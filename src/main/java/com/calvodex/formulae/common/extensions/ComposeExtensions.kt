/*
 * Gives buttons a Material elevation that is zero in every state, so they cast no shadow.
 */
@file:JvmName("ComposeExtensions")

package com.calvodex.formulae.common.extensions

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun rememberDefaultButtonColors(): ButtonElevation {
    // All five arguments get the same zero elevation value.
    val elevation = 0.dp
    // Pressing, hovering or focusing the button therefore raises nothing.
    return ButtonDefaults.elevation(elevation, elevation, elevation, elevation, elevation)
}
