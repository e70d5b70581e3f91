/*
 * Draws the loading placeholder for a box set rail. It reuses the loaded rail's dark-blue column,
 * 16 dp paddings and 2 dp spacing so that placeholder and content line up. Callers choose how many
 * preview items appear.
 */
package com.calvodex.formulae.nam.items.boxset

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.nam.items.ViewAllRow
import com.calvodex.formulae.video_common.components.VideoListItemPreview

/**
 * Loading placeholder for a box set rail: a header in loading state and
 * [shimmerCount] placeholder items in a row that cannot be scrolled.
 */
@Composable
fun BoxSetRowSection(shimmerCount: Int) {
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.DarkBlue)) {
        // The header takes a default screen config and is capped at half the width, so the loading
        // title bar stays shorter than a full row.
        ViewAllRow(
            ScreenConfig.createDefault(),
            Modifier.fillMaxWidth(0.5f).padding(horizontal = 16.dp).padding(top = 16.dp),
            true,
            showViewAll = false
        )
        Spacer(Modifier.height(16.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            userScrollEnabled = false
        ) {
            // Placeholders carry no keys, so they are identified by index; a count of zero leaves
            // only the header and spacers.
            items(shimmerCount) {
                VideoListItemPreview()
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

// Preview content showing the loading state with five placeholder items.
private val boxSetPreviewLambda: @Composable () -> Unit = {
    BoxSetRowSection(5)
}
