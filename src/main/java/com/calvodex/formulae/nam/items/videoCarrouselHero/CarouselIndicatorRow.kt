/*
 * Draws the loading state of the hero video carousel: a full-width dark-blue column whose skeleton
 * takes the hero's place, then, if count is above one, a divider and a row of placeholder cards.
 * The row uses the same 16dp padding, spacing and divider colour as the loaded row in Content.
 */
package com.calvodex.formulae.nam.items.videoCarrouselHero

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.news.components.LoadingSkeleton
import com.calvodex.formulae.video_common.components.VideoEntryPlaceholder

// Placeholder layout: the hero skeleton, followed by a non-scrollable row of count - 1 placeholders.
@Composable
fun Indicators(count: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.DarkBlue),
    ) {
        LoadingSkeleton()
        // With a count of 1 or less only the skeleton shows, so count 5 gives the skeleton plus
        // four placeholders.
        if (count > 1) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppColors.Blue
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                userScrollEnabled = false
            ) {
                // The guard above keeps count - 1 at one or more here, so the row is never built
                // empty.
                items(count = count - 1) {
                    VideoEntryPlaceholder()
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
