package com.calvodex.formulae.video_common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.c0
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.extensions.formatDuration
import com.calvodex.formulae.common.items.GatedContentWithTitle
import com.calvodex.formulae.common.utils.ColorPlaceholder

/**
 * The caller's modifier sizes the clipped Box, and the image fills it at the given aspect ratio.
 */
@Composable
fun ThumbnailImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    duration: Long,
    isSelected: Boolean = false,
    isRegistered: Boolean,
    showImage: Boolean = true,
    aspectRatio: Float = 16f / 9f,
) {
    // 1. Core Thumbnail Layer (Handles the actual visual image)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The Box's 4dp rounded clip also trims the image corners. The aspect ratio defaults to
        // 16:9.
        SubcomposeImage(
            imageUrl = imageUrl ?: "",
            modifier = Modifier.aspectRatio(aspectRatio),
            placeholder = ColorPlaceholder(color = c0.d_3),
            isSelected = isSelected,
            showImage = showImage
        )
        // 2. Duration Overlay Layer
        if (!isSelected) {
            // A selected thumbnail shows no overlay at all. Otherwise gated items show the
            // duration inside the gated badge and ungated items show a plain duration badge, both
            // 4dp in from the bottom-right corner.
            if (isRegistered) {
                GatedContentWithTitle(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp),
                    title = duration.formatDuration()
                )
            } else {
                DurationBadge(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp),
                    duration = duration
                )
            }
        }
    }
}
