package com.calvodex.formulae.common.extensions

import androidx.compose.ui.Modifier

/**
 * Makes the element an overlay: touches that reach it go no further down.
 */
fun Modifier.asOverlay(): Modifier = consumeTouches()
