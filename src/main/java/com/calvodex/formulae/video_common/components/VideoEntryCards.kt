package com.calvodex.formulae.video_common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.extensions.withRegularWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.video_common.entity.VideoWithPlaylistEntity as VideoWithPlaylist

@Composable
fun VideoEntryCard(
    modifier: Modifier = Modifier,
    data: VideoWithPlaylist,
    onClick: (id: Long, playlistId: Long, registered: Boolean) -> Unit
) {
    // Registered means at least one tag label equals "content:registered" exactly; an empty tag
    // list gives false.
    val isRegistered: Boolean = data.video.tags.any { it.label == "content:registered" }
    Column(
        modifier = modifier.width(150.dp)
            .background(AppColors.Surface)
            .clickable {
                // The callback gets the video id, the playlist id from the wrapper entity and the
                // flag computed above, so callers need not inspect tags again.
                onClick(data.video.id, data.playlistId, isRegistered)
            },
    ) {
        // isSelected and showImage keep their defaults here, so the image always loads and the
        // duration overlay always shows.
        ThumbnailImage(
            modifier = Modifier.fillMaxWidth(),
            imageUrl = data.video.imageUrl ?: "",
            duration = data.video.duration,
            isRegistered = isRegistered
        )
        Spacer(modifier = Modifier.height(8.dp))
        // A fixed 90dp slot holding up to four lines keeps every card's date row at the same
        // height whatever the title length; longer titles end in an ellipsis.
        Text(
            text = data.video.title,
            modifier = Modifier.height(90.dp),
            color = AppColors.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = MaterialTheme.typography.subtitle2.withRegularWeight()
        )
        // Pushes the elapsed time row to the bottom of the card
        Spacer(modifier = Modifier.height(16.dp).weight(1f))
        // Shows the video's label as a prefix before its relativeDate formatted as a month label.
        ElapsedTime(
            modifier = Modifier,
            fontSize = 10.sp,
            prefix = data.video.label,
            elapsedTime = data.video.relativeDate.formatMonthLabel()
        )
    }
}

@Composable
fun VideoEntryPlaceholder() {
    Column(
        modifier = Modifier.width(150.dp)
            .background(AppColors.Surface)
    ) {
        // Same 16:9 ratio as the thumbnail default, so the shimmer fills the space the image will
        // take.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .shimmerPlaceholder(true)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // A single 24dp bar stands in for the title block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .shimmerPlaceholder(true)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .shimmerPlaceholder(true)
        )
    }
}
