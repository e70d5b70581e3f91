package com.calvodex.formulae.standings.screens.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import com.calvodex.formulae.common.extensions.densityScaledSize

/* Text sizes as the standings rows ask for them. */

/** A size that ignores the user's font scale (see densityScaledSize). */
@Composable
internal fun TextUnit.nonScaled(): TextUnit = densityScaledSize(this)

/** The same, called as an extension. */
@Composable
internal fun TextUnit.densityScaledSize(): TextUnit = densityScaledSize(this)

/** A size that follows the user's font scale: sp sizes already do. */
internal fun TextUnit.scaled(): TextUnit = this

/** The race row's placeholder as the compiler-built list items call it. */
internal fun RacePlaceholder(composer: androidx.compose.runtime.Composer, changed: Int) =
    com.calvodex.formulae.common.utils.composableCall { RacePlaceholder() }(composer, changed and 1)
