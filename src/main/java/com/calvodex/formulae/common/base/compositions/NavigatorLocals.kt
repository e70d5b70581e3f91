package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals: changing a provided value recomposes the whole provided subtree, not just the
 * readers.
 */
val featureNavigator = staticCompositionLocalOf(MissingFeatureNavigator)

val modalNavigator = staticCompositionLocalOf(MissingModalNavigator)

val intentNavigator = staticCompositionLocalOf(MissingIntentNavigator)
