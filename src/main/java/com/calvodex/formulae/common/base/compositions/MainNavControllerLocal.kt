package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: reading it with no provider above calls MissingMainNavController, which throws.
 */
val mainNavController = staticCompositionLocalOf(MissingMainNavController)
