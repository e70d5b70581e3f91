package com.calvodex.formulae.video_player.components

import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal object SystemBarsPaddingModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(it: Modifier, composer: Composer, changed: Int): Modifier {
        // Each startReplaceableGroup must be closed by endReplaceableGroup in the same nesting
        // order; the outer group opened here closes just before returning.
        composer.startReplaceableGroup(-2090919745)
        composer.startReplaceableGroup(-1990981160)
        val insets = WindowInsetsHolder.current(composer).l_2
        composer.endReplaceableGroup()
        val padded = it.padding(LimitInsets(insets, androidx.appcompat.i.g).asPaddingValues(composer))
        composer.startReplaceableGroup(-1990981160)
        val nextInsets = WindowInsetsHolder.current(composer).l_2
        composer.endReplaceableGroup()
        // Padding is applied a second time from a separately limited view of the same insets, so
        // both amounts add up.
        val result = padded.padding(LimitInsets(nextInsets, 32).asPaddingValues(composer))
        composer.endReplaceableGroup()
        return result
    }
}
