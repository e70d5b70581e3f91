/*
 * Draws a loading placeholder made of shimmering boxes inside a column with 16dp side padding. The
 * layout starts with a header row holding a square, a short bar and a right-aligned small block.
 * Two full-width bars follow, then a faint divider, then a footer row with one bar at each end.
 */
package com.calvodex.formulae.live_hub_common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.common.extensions.shimmerPlaceholder

import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun LiveHubSkeleton() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .shimmerPlaceholder(true)
            )
            // Padding comes after the size, so the shimmer is inset 8dp on each side within the
            // bar's measured width, which also leaves a gap from the square.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth(0.3f)
                    .padding(horizontal = 8.dp)
                    .shimmerPlaceholder(true)
            )
            // Takes all leftover width, pushing the 32dp block to the row's right edge.
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .width(32.dp)
                    .shimmerPlaceholder(true)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // First of two full-width bars, 24dp tall, separated by an 8dp spacer.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .shimmerPlaceholder(true)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .shimmerPlaceholder(true)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Primary color at 20% opacity separates the body from the footer row.
        Divider(color = AppColors.Primary.copy(alpha = 0.2f))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        ) {
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth(0.4f)
                    .shimmerPlaceholder(true)
            )
            // The weighted spacer absorbs the remaining width, so the second bar sits at the right
            // end of the row.
            Spacer(modifier = Modifier.width(12.dp).weight(1f))
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .fillMaxWidth(0.4f)
                    .shimmerPlaceholder(true)
            )
        }
    }
}
