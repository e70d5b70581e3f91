/*
 * A composable Modifier extension that pads content by whatever LocalPaddingProvider currently
 * supplies, so it only works during composition.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider

val SystemBarsPaddingModifier: @Composable Modifier.() -> Modifier = {
    this.padding(LocalPaddingProvider.current)
}
