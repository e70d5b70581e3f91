package com.calvodex.formulae.common.base.navigation

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Pads by the main shell's bars ([SystemBarsPaddingModifier]). */
fun Modifier.applySystemBarsPadding(): Modifier = composed(factory = SystemBarsPaddingModifier)
