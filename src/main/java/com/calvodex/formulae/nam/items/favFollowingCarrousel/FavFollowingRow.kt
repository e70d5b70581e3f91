/*
 * Draws the loading skeleton for the following carousel as a shimmering title bar above a
 * horizontal row of square shimmering tiles.
 */
package com.calvodex.formulae.nam.items.favFollowingCarrousel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Shimmer placeholder shown while the following widget is loading:
 * a title bar followed by a row of [itemsNumber] item placeholders.
 */
@Composable
internal fun FavFollowingRow(
    itemsNumber: Int
) {
    // Total height is 16 + 24 + 12 + 72 + 16 = 140.dp.
    val verticalSpacing = 12.dp
    val horizontalSpacing = 8.dp

    Column(
        modifier = Modifier
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing)
    ) {
        // Padding comes before shimmerPlaceholder, so the shimmer covers only the 100 by 24.dp
        // box.
        Spacer(modifier = Modifier
            .padding(start = 16.dp)
            .width(100.dp)
            .height(24.dp)
            .shimmerPlaceholder(true))

        // The 16.dp content padding lines up the first tile with the title's start inset.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
        ) {
            // With six tiles, the row is 6×72 + 5×8 + 2×16 = 504.dp wide and scrolls on narrower
            // screens. Zero tiles leaves only the title bar.
            items(itemsNumber) {
                Surface(
                    modifier = Modifier.width(72.dp).height(72.dp).shimmerPlaceholder(true),
                    shape = RoundedCornerShape(5),
                    border = BorderStroke(0.4f.dp, AppColors.SurfaceVariant)
                ) {}
            }
        }
    }
}
