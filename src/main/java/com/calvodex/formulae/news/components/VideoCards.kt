/*
 * Draws a tappable video card for one video-with-playlist entry, plus a shimmering skeleton of the
 * same shape for use while data loads. VideoCard forwards straight to VideoDetails. VideoDetails
 * works out a registered-only flag from the video's tags and uses it twice: it decides whether the
 * gate label appears and it is passed to the click callback with the video and playlist ids.
 * VideoThumbnail stacks the image, duration badge and play icon in one Box. LoadingSkeleton
 * repeats the card's 16:9 image, title and date rows on the same background with the same 16dp
 * spacing.
 */
package com.calvodex.formulae.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.shimmerPlaceholder as shimmerEffect
import com.calvodex.formulae.common.items.GatedContentWithTitle
import com.calvodex.formulae.common.utils.Placeholder
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.video_common.components.DurationBadge
import com.calvodex.formulae.video_common.entity.VideoWithPlaylistEntity as VideoWithPlaylist

/**
 * Adds no layout or logic of its own and passes both parameters through unchanged.
 */
@Composable
fun VideoCard(
    data: VideoWithPlaylist,
    onClick: (videoId: Long, playlistId: Long, registeredOnly: Boolean) -> Unit,
) {
    VideoDetails(
        data = data,
        onClick = onClick
    )
}

@Composable
fun VideoDetails(
    data: VideoWithPlaylist,
    onClick: (videoId: Long, playlistId: Long, registeredOnly: Boolean) -> Unit,
) {
    // Content tagged as registered-only is shown behind the gate label
    val registeredOnly = data.video.tags.any { it.label == "content:registered" }
    // The whole column is the click target, so a tap anywhere on the card reports the video id,
    // its playlist id and the already computed flag.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(data.video.id, data.playlistId, registeredOnly) }
            .background(AppColors.DarkBlue),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The thumbnail spans the full card width, while the text rows below are inset 16dp on
        // each side.
        VideoThumbnail(
            data = data
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (registeredOnly) {
                GatedContentWithTitle()
            }
            // The title keeps to at most three lines and ends in an ellipsis when longer. Its 24sp
            // size, after densityScaledSize, replaces the size in the bold h2 style.
            Text(
                modifier = Modifier,
                text = data.video.title,
                color = AppColors.White,
                style = MaterialTheme.typography.h2.withBoldWeight().copy(
                    fontSize = 24.sp.densityScaledSize()
                ),
                textAlign = TextAlign.Start,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The video's label is the prefix, and the relative date is formatted by formatMonthLabel.
        ElapsedTime(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            prefix = data.video.label,
            elapsedTime = data.video.relativeDate.formatMonthLabel()
        )
        // This spacer has no size, but spacedBy(16.dp) still puts a 16dp gap before it, leaving
        // 16dp of background below the date row.
        Spacer(
            modifier = Modifier
        )
    }
}

@Composable
fun VideoThumbnail(
    data: VideoWithPlaylist,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A null image URL becomes an empty string. The 16:9 ratio fixes the height from the
        // width, so a 360dp-wide card gets a 202.5dp image.
        SubcomposeImage(
            modifier = Modifier.aspectRatio(16f / 9),
            imageUrl = data.video.imageUrl.orEmpty(),
            placeholder = Placeholder.ColorPlaceholder(Color.LightGray)
        )
        // Box draws its children in order, so the badge and play icon paint over the image, in the
        // bottom-right and bottom-left corners.
        DurationBadge(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            duration = data.video.duration
        )
        // Padding comes after size, so the 60dp box includes the inset and the icon draws in the
        // remaining 52 by 54dp.
        Image(
            painter = painterResource(R.drawable.ic_filled_play),
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, bottom = 6.dp)
        )
        Spacer(
            modifier = Modifier
        )
    }
}

@Composable
fun LoadingSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.DarkBlue),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // This uses the same 16:9 ratio as the thumbnail, so the card's height does not jump when
        // real content replaces the skeleton.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9)
                .shimmerEffect(true)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp)
                .shimmerEffect(true)
        )
        // Padding comes after the 40% width, so on a 360dp screen the row is 144dp wide and its
        // shimmer is 112dp wide.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .padding(horizontal = 16.dp)
                .height(24.dp)
                .shimmerEffect(true)
        )
        // The empty spacer adds the same trailing 16dp gap as the real card.
        Spacer(
            modifier = Modifier
        )
    }
}
