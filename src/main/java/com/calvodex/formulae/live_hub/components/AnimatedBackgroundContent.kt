/*
 * Composable on AnimatedVisibilityScope that shows LiveHubIcon sized to an enclosing box, with a
 * cyan circle behind it; it is the fixed-color counterpart of BackgroundAnimatedContent.
 */
package com.calvodex.formulae.live_hub.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvodex.formulae.common_resources.theme.AppColors

// Icon drawn over a cyan circle, filling the enclosing box.
@Composable
internal fun AnimatedVisibilityScope.AnimatedBackgroundContent(
    boxScope: BoxScope,
    iconRes: Int,
) {
    // matchParentSize exists only inside BoxScope, so the passed box scope is entered. The icon
    // then takes the box's size without adding to how the box measures itself.
    with(boxScope) {
        LiveHubIcon(
            Modifier
                .matchParentSize()
                .background(
                    color = AppColors.Cyan,
                    shape = CircleShape
                ),
            iconRes
        )
    }
}
