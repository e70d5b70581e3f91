/*
 * Builds content for an animated-visibility block, with an AnimatedVisibilityScope receiver, that
 * draws a blue follow button with an add icon and fixed padding. A click reports the opposite of
 * isFollowing through onFollowChanged, using ToolbarCheckToggle.
 */
package com.calvodex.formulae.common.base.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors

internal fun ToolbarFollowButtonVisibility(
    enabled: Boolean,
    onFollowChanged: (Boolean) -> Unit,
    isFollowing: Boolean
): @Composable AnimatedVisibilityScope.() -> Unit =
    @Composable {
        AppResourceButtonWithIcon(
            ofResource(R.string.follow_text),
            modifier = Modifier.height(32.dp),
            enabled = enabled,
            backgroundColor = AppColors.Blue,
            contentPadding = PaddingValues(8.dp, 8.dp, 16.dp, 8.dp),
            contentColor = AppColors.Overlay,
            icon = R.drawable.ic_add,
            onClick = remember(onFollowChanged, isFollowing) {
                // Keying on both inputs rebuilds the click lambda when isFollowing changes, so it
                // never reports a stale value; with isFollowing false, a click reports true.
                ToolbarCheckToggle(onFollowChanged, isFollowing)
            }
        )
    }
