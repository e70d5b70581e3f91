package com.calvodex.formulae.common.utils

import androidx.compose.ui.graphics.Color
import com.calvodex.formulae.R

/**
 * Types of placeholder content.
 */
sealed class Placeholder {
    /**
     * Color placeholder. Equality and hash depend only on color, so placeholders with the same
     * color can be used in place of each other.
     */
    data class ColorPlaceholder(val color: Color) : Placeholder()

    /**
     * Drawable resource placeholder
     */
    data class DrawableResPlaceholder(val drawableResId: Int = R.drawable.ic_driver_head_placeholder) : Placeholder()

    /**
     * Empty placeholder. Has no state, so use the single instance.
     */
    object EmptyPlaceholder : Placeholder()
}
