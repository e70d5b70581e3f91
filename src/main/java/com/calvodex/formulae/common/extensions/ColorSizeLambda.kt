/*
 * Wraps a stored packed colour and modifier as a (Composer, Int) function that draws
 * CircularLoadingIndicator when invoked.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier

internal class ColorSizeLambda(
    private val width: Int,
    private val height: Int,
    private val color: Long,
    private val modifier: Modifier
) : (Composer, Int) -> Unit {
    /**
     * The Long is reinterpreted bit for bit as Compose's packed ULong colour value before drawing.
     */
    override fun invoke(composer: Composer, changed: Int) =
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (@Composable { CircularLoadingIndicator(Color(color.toULong()), modifier) } as (Composer, Int) -> Unit)(composer, width or 0b1)
}
