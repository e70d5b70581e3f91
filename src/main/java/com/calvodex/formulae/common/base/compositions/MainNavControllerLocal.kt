/*
 * Declares the composition local for the main NavHostController; reading it with no provider
 * throws.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

val LocalMainNavController = staticCompositionLocalOf<NavHostController>(MissingMainNavController)
