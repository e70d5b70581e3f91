/*
 * Draws a loading placeholder: a 64dp shimmering circle above a 64×24dp shimmering bar, centred in
 * a column.
 */
package com.calvodex.formulae.drivers_radio.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun showSkeleton() {
    // White at 5% alpha keeps both shapes faint; they share this one colour.
    val placeholderColor = AppColors.White.copy(0.05f)
    val circleShape = CircleShape
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clip and shimmer both use the circle shape, so the shimmer stays inside the round
        // outline.
        Spacer(
            modifier = Modifier
                .size(64.dp)
                .clip(circleShape)
                .shimmerPlaceholder(
                    true,
                    placeholderColor,
                    circleShape
                )
        )
        // Padding applied before the size adds 8dp around the 64×24dp bar, so it takes 80×40dp in
        // the column; no shape is passed, so shimmerPlaceholder's default applies.
        Spacer(
            modifier = Modifier
                .padding(8.dp)
                .width(64.dp)
                .height(24.dp)
                .shimmerPlaceholder(
                    true,
                    placeholderColor
                )
        )
    }
}
