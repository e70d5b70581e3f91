/*
 * Same layout as AnimatedBackgroundContent, except that the caller supplies the circle color, so
 * one composable serves any tint.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Icon drawn over a circle of the given color, filling the enclosing box.
@Composable
internal fun AnimatedVisibilityScope.BackgroundAnimatedContent(
    boxScope: BoxScope,
    backgroundColor: Color,
    iconRes: Int,
) {
    // Entering the box scope makes matchParentSize available. The icon then fills the size the box
    // gets from its other children, and the colored circle is clipped to that size.
    with(boxScope) {
        LiveHubIcon(
            Modifier
                .matchParentSize()
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                ),
            iconRes
        )
    }
}
