/*
 * Draws the shimmering placeholder divider used between rows of the following list.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Emits a 24dp by 0.5dp Spacer with the shimmer placeholder switched on, followed by a full
 * Divider in the SurfaceVariant colour.
 */
val ItemDividerContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier
            .width(24.dp)
            .height(.5.dp)
            .shimmerPlaceholder(true)
    )
    Divider(
        color = AppColors.SurfaceVariant
    )
}
