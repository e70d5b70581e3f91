/*
 * Builds a modifier that covers content with a material placeholder in the given color and shape,
 * with a shimmer highlight passing over it.
 */
package com.calvodex.formulae.common.extensions

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Used to create a shimmering placeholder. To show the shimmer effect [visible] should be true.
 */
class PlaceholderModifier(
    private val visible: Boolean,
    private val color: Color,
    private val shape: Shape?,
) {
    @Composable
    fun invoke(
        modifier: Modifier,
    ): Modifier {
        // The shimmer highlight is the MaterialTheme surface color at 75% opacity, so it changes
        // with the current theme colors.
        val highlightColor = MaterialTheme.colors.surface.copy(alpha = .75f)
        val highlight = PlaceholderHighlight.shimmer(highlightColor = highlightColor)
        // A null shape is passed through as is, which leaves the shape to the placeholder
        // library's default.
        return Modifier.placeholder(
            visible = visible,
            color = color,
            shape = shape,
            highlight = highlight,
        )
    }
}
