/*
 * Declares three navigator composition locals whose defaults throw, so each must be supplied by a
 * CompositionLocalProvider above any reader. Because they are static, changing a provided value
 * recomposes the whole provided subtree.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.navigation.ExternalNavigator
import com.calvodex.formulae.common.base.navigation.AppNavigator

/**
 * Internal, so only code in this module can read or provide it.
 */
internal val LocalFeatureNavigator = staticCompositionLocalOf<AppNavigator>(MissingFeatureNavigator)

val LocalModalNavigator = staticCompositionLocalOf<ExternalNavigator>(MissingModalNavigator)

val LocalIntentNavigator = staticCompositionLocalOf<ModalNavigator>(MissingIntentNavigator)
