package com.calvodex.formulae.common.base.inputs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Visual style for an input field, made of a height and a color. Each subclass keeps its own
 * copies of both values.
 */
abstract class InputStyle(height: Dp, color: Color) {
    abstract fun getColor(): Color

    abstract fun getHeight(): Dp

    /**
     * Two separately built styles with the same height and color are equal.
     */
    data class DefaultStyle(private val height: Dp = 2.dp, private val color: Color = Color.Black.copy(alpha = 0.1f)) : InputStyle(height, color) {
        override fun getColor(): Color = color

        override fun getHeight(): Dp = height
    }

    /**
     * Uses the same default height of 2 as DefaultStyle but a different color. It never equals a
     * DefaultStyle, even when the values match.
     */
    data class ErrorStyle(private val height: Dp = 2.dp, private val color: Color = Color.Red) : InputStyle(height, color) {
        override fun getColor(): Color = color

        override fun getHeight(): Dp = height
    }
}
