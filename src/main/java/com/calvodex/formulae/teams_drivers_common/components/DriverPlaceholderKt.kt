/*
 * Shows a loading skeleton for one list row. A shimmering square, a wide bar and a round badge are
 * laid out left to right and centred vertically. This mirrors the row shape while real data is not
 * yet available.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder

@Preview
@Composable
internal fun DriverPlaceholder() {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .height(72.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before the shimmer, so the 48dp box shows a 40dp shimmering square with
        // 10dp rounded corners.
        Box(
            modifier = Modifier
                .size(48.dp)
                .padding(4.dp)
                .shimmerPlaceholder(
                    true,
                    shape = RoundedCornerShape(10.dp)
                )
        )

        Spacer(modifier = Modifier.width(8.dp))

        Box(
            modifier = Modifier
                .height(48.dp)
                .width(195.dp)
                .shimmerPlaceholder(true)
        )

        // The weighted spacer takes whatever width remains after the 48 + 8 + 195 + 32 = 283dp of
        // fixed items. This pushes the circle to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // RoundedCornerShape(100) rounds every corner by percent, so the 32dp box renders as a
        // circle.
        Box(
            modifier = Modifier
                .size(32.dp)
                .shimmerPlaceholder(true, shape = RoundedCornerShape(100))
        )
    }
}
