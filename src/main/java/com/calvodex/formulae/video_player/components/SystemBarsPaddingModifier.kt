/*
 * Pads a modifier by the system-bar insets, first on the horizontal sides and then on the bottom,
 * chaining both paddings onto the incoming modifier. Each inset read sits in its own nested
 * replaceable group inside one outer group, so every startReplaceableGroup call must stay paired
 * with its endReplaceableGroup, in the same order, whenever a step is added or removed. The
 * changed parameter is unused.
 */
package com.calvodex.formulae.video_player.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object SystemBarsPaddingModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(it: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-2090919745)
        composer.startReplaceableGroup(-1990981160)
        val insets = composableValue(composer) { WindowInsets.systemBars }
        composer.endReplaceableGroup()
        // The first side mask is an R8 field in the lowered code; read as Horizontal (guess), the second as Bottom (32).
        val padded = it.padding(insets.only(WindowInsetsSides.Horizontal).asPaddingValues(composer))
        composer.startReplaceableGroup(-1990981160)
        val nextInsets = composableValue(composer) { WindowInsets.systemBars }
        composer.endReplaceableGroup()
        // Top insets are never applied; only the horizontal and bottom sides pad the result.
        val result = padded.padding(nextInsets.only(WindowInsetsSides.Bottom).asPaddingValues(composer))
        composer.endReplaceableGroup()
        return result
    }
}
