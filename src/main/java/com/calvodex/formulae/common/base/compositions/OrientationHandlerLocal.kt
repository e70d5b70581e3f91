/*
 * Composition local for the OrientationHandler; a read with no provider throws through
 * MissingOrientationHandler instead of returning a default.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import com.calvodex.formulae.common.base.components.orientation.OrientationHandler

val LocalOrientationHandler = staticCompositionLocalOf<OrientationHandler>(MissingOrientationHandler)
