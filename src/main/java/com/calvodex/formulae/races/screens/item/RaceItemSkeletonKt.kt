/*
 * Draws a loading placeholder for one race list row, in a fixed 74dp white box. The row holds four
 * blocks marked with shimmerPlaceholder(true): a 32dp square centred in a 57dp column, a 45dp
 * square, and two stacked 18dp bars. The composable takes no parameters and reads no state, so
 * each call draws the same layout.
 */
package com.calvodex.formulae.races.screens.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

@Composable
fun RaceItemSkeleton() {

    // The 74dp height caps the Row below. That cap is what the first column's fillMaxHeight fills.
    Box(
        modifier = Modifier
            .height(74.dp)
            .background(AppColors.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .background(AppColors.White),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // fillMaxHeight takes the row's inner height, 74dp minus 1dp padding at top and
            // bottom, which is 72dp. The 32dp block is centred within that.
            Box(
                modifier = Modifier
                    .background(AppColors.White)
                    .fillMaxHeight()
                    .width(57.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(32.dp)
                        .width(32.dp)
                        .shimmerPlaceholder(true)
                )
            }
            // The two 16dp spacers keep the gaps fixed no matter how wide the row is.
            Spacer(Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .width(45.dp)
                    .height(45.dp)
                    .shimmerPlaceholder(true)
            )
            Spacer(Modifier.width(16.dp))
            // The two bars take 18 + 8 + 18 = 44dp, which fits inside 72dp. The Row's
            // CenterVertically centres them.
            Column {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(18.dp)
                        .width(100.dp)
                        .shimmerPlaceholder(true)
                )
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(18.dp)
                        .width(100.dp)
                        .shimmerPlaceholder(true)
                )
            }
        }
    }
}
