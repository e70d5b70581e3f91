/*
 * Draws a related-videos card (thumbnail, title and duration, all one tap target), a shimmering
 * skeleton with the same width, side padding and 16:9 thumbnail for loading, and a badge for
 * exclusive videos.
 */
package com.calvodex.formulae.video_player.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvodex.formulae.R
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.extensions.DurationFormatter
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors

/** A related video: 16:9 thumbnail, title and duration; the whole card is the click target. */
@Composable
fun VideoCard(video: VideoEntity, onClick: () -> Unit) {
    // clickable comes before padding, so the 12 dp side margins also take taps.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp)) {
        // The Surface background shows behind the image while it loads, and a null
        // contentDescription keeps the image out of accessibility reading.
        AsyncImage(
            model = video.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(AppColors.Surface),
        )
        // Titles stop at two lines with an ellipsis, which caps the card's text height.
        Text(
            video.title,
            Modifier.padding(top = 8.dp),
            color = AppColors.White,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.subtitle1,
        )
        Text(DurationFormatter.formatDuration(video.duration), color = AppColors.LightGrey, style = MaterialTheme.typography.caption)
    }
}

/** The card's shape while the list loads. */
@Composable
fun VideoCardPlaceholder() {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).shimmerPlaceholder(true))
        Box(Modifier.fillMaxWidth().padding(top = 8.dp).height(24.dp).shimmerPlaceholder(true))
    }
}

/** Marks a video that only signed-in users can watch. */
@Composable
fun RegisteredBadge(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and background comes before padding, so the cyan also
    // fills the padded area.
    Text(
        stringResource(R.string.exclusive_content),
        modifier.background(AppColors.Cyan).padding(horizontal = 6.dp, vertical = 2.dp),
        color = AppColors.Black,
        style = MaterialTheme.typography.caption,
    )
}
