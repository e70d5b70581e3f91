/*
 * Composition local holding a NavigationCallbackHolder, with a throwing default from
 * MissingToolbarController when none is provided.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder

val LocalToolbarController = staticCompositionLocalOf<NavigationCallbackHolder>(MissingToolbarController)
