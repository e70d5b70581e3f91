/*
 * Exposes the hosting ComponentActivity to composables; reading it without a provider throws.
 */
package com.calvodex.formulae.common.base.compositions

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.activity.ComponentActivity

val LocalParentActivity = staticCompositionLocalOf<ComponentActivity>(MissingParentActivity)
