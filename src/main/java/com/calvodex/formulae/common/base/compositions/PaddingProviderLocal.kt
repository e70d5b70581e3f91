/*
 * Composition local carrying PaddingValues down the tree; it has no usable default, so a read with
 * no provider throws.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.layout.PaddingValues

val LocalPaddingProvider = staticCompositionLocalOf<PaddingValues>(MissingPaddingProvider)
