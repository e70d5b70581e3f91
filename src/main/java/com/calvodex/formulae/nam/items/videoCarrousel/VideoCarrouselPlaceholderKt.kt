/*
 * Renders the loading skeleton for the video carousel: a half-width header and a fixed number of
 * placeholder cards in a LazyRow that cannot be scrolled. It reuses the dark-blue background, 16
 * dp paddings, spacers and card spacing of the loaded list in VideoCarrouselList. CarrouselPreview
 * wraps it in AppTheme for the design preview.
 */
package com.calvodex.formulae.nam.items.videoCarrousel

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.nam.items.ViewAllSection
import com.calvodex.formulae.video_common.components.VideoEntryPlaceholder

/**
 * Loading state of the video carousel: a header and [num] placeholder cards in a row that cannot be scrolled.
 */
@Composable
internal fun Placeholder(num: Int) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppColors.DarkBlue)
    ) {
        // Unlike the loaded header, no onClick is passed; fillMaxWidth(0.5f) comes before the
        // padding, so the 16 dp padding sits inside the half width.
        ViewAllSection.ViewAllRow(
            title = ScreenConfig.createDefault(), modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            hasDivider = true,
            isDeeplink = false,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Scrolling is turned off so the row stays fixed while data loads.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false
        ) {
            // Emits num identical cards; with num of zero, only the header and spacers show.
            items(num) { VideoEntryPlaceholder() }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Preview()
@Composable()
@Suppress("UNUSED")
fun CarrouselPreview() {
    AppTheme {
        // Five cards fill the preview row.
        Placeholder(5)
    }
}
