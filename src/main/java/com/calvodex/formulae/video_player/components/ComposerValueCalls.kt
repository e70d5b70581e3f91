package com.calvodex.formulae.video_player.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** For lowered code that holds the Composer itself: the value the composable [value] reads in it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableValue(composer: Composer, value: @Composable () -> T): T =
    (value as (Composer, Int) -> T)(composer, 0)

/** [asPaddingValues] (current density) with an explicit Composer. */
internal fun WindowInsets.asPaddingValues(composer: Composer): PaddingValues =
    composableValue(composer) { asPaddingValues() }
