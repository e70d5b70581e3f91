/*
 * Renders one video row for a list, with the thumbnail on the left and the title and dated label
 * on the right, plus a shimmering skeleton with the same layout for loading. Both composables
 * split the row into two equal-weight halves 16dp apart. The right column is given the same 16:9
 * ratio as the thumbnail, so image and text blocks share one height.
 */
package com.calvodex.formulae.video_common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.calvodex.formulae.cms_domain.entity.VideoEntity
import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.extensions.formatMonthLabel
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.extensions.withMediumWeight
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * Tapping anywhere on the row calls onClick with the video id and the members-only flag.
 */
@Composable
fun VideoListItem(
    modifier: Modifier = Modifier,
    video: VideoEntity,
    onClick: (Long, Boolean) -> Unit
) {
    // Shared by thumbnail and column; a half 160dp wide becomes 90dp tall.
    val aspectRatio = 16f / 9f
    // Registered-only content is flagged by this tag
    val isMembersOnly = video.tags.any { it.label == "content:registered" }

    Row(
        modifier = modifier.clickable(
            onClick = { onClick(video.id, isMembersOnly) }
        )
    ) {
        // Receives the same flag that is passed to onClick, so the thumbnail can mark restricted
        // videos.
        ThumbnailImage(
            modifier = Modifier.weight(1f),
            imageUrl = video.imageUrl,
            duration = video.duration,
            isRegistered = isMembersOnly,
            aspectRatio = aspectRatio
        )
        Spacer(modifier = Modifier.width(16.dp))
        // The width comes from the weight and the height from the ratio, matching the thumbnail
        // beside it.
        Column(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .weight(1f)
        ) {
            Text(
                text = video.title,
                color = AppColors.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.subtitle2.withMediumWeight()
            )
            // The weighted spacer takes the leftover height, which pins the date label to the
            // bottom of the column.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(16.dp)
            )
            ElapsedTime(
                fontSize = 10.sp,
                prefix = video.label,
                elapsedTime = video.relativeDate.formatMonthLabel()
            )
        }
    }
}

/**
 * Mirrors VideoListItem's layout so rows keep their size when real items replace placeholders.
 */
@Composable
fun VideoItemPlaceholder(modifier: Modifier = Modifier) {
    val aspectRatio = 16f / 9f
    Row(modifier = modifier) {
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(aspectRatio)
                .shimmerPlaceholder(true)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .weight(1f)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .shimmerPlaceholder(true)
            )
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .height(16.dp)
            )
            // The half-width bar stands in for the shorter date label.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .height(24.dp)
                    .shimmerPlaceholder(true)
            )
        }
    }
}
