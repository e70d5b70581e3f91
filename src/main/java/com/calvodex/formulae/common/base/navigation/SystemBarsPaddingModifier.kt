package com.calvodex.formulae.common.base.navigation

import androidx.compose.foundation.layout.f1
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calvodex.formulae.common.base.compositions.LocalPaddingProvider

/**
 * Reads a composition local, so it can only be applied during composition.
 */
val SystemBarsPaddingModifier: @Composable Modifier.() -> Modifier = {
    f1.e(this, LocalPaddingProvider.current)
}
