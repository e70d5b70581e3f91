/*
 * Draws a rounded video thumbnail with the video's length laid over its bottom-right corner.
 * ThumbnailImage stacks an image (or a plain grey fill when images are switched off) and, only for
 * an unselected item, a duration overlay: registered items get GatedContentWithTitle and the rest
 * get DurationBadge, both showing formatDuration(duration). The local SubcomposeImage wrapper
 * decides between the real image and the flat placeholder colour.
 */
package com.calvodex.formulae.video_common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import com.calvodex.formulae.common.utils.Placeholder
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors

import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.extensions.DurationFormatter.formatDuration
import com.calvodex.formulae.common.items.GatedContentWithTitle
import com.calvodex.formulae.common.utils.Placeholder.ColorPlaceholder

/**
 * The outer Box clips to 4dp corners, so the image and the overlay share the same rounded edge.
 * Its height follows from the width through aspectRatio: at the 16:9 default a 150dp wide
 * thumbnail is about 84dp tall.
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
        // A null imageUrl is passed on as an empty string. DarkGray doubles as the loading colour
        // and as the flat fill drawn when showImage is false.
        SubcomposeImage(
            imageUrl = imageUrl ?: "",
            modifier = Modifier.aspectRatio(aspectRatio),
            placeholder = ColorPlaceholder(color = Color.DarkGray),
            isSelected = isSelected,
            showImage = showImage
        )
        // 2. Duration Overlay Layer
        if (!isSelected) {
            // Reached only when the item is not selected, so a selected thumbnail shows no length
            // at all. Registered content swaps the plain badge for the gated label, which carries
            // the formatted duration as its title.
            if (isRegistered) {
                // Both overlay branches use the same bottom-end alignment and 4dp inset, so
                // switching between them does not shift the label.
                GatedContentWithTitle(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp),
                    title = formatDuration(duration)
                )
            } else {
                // The plain badge for content without the registered tag.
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

/**
 * The video's length (seconds, as mm:ss or h:mm:ss) in bold white on a 40% primary pill, one line;
 * the Kotlin form of the lowered badge in VideoComponentsKt.java.
 */
@Composable
fun DurationBadge(modifier: Modifier = Modifier, duration: Long) =
    Box(modifier.background(AppColors.Primary.copy(alpha = 0.4f), RoundedCornerShape(100)).padding(horizontal = 8.dp, vertical = 4.dp)) {
        // No wrapping and a single line keep the pill one row high; a text too wide for the pill
        // is cut with an ellipsis. RoundedCornerShape(100) is a percentage, so the ends of the
        // pill are fully round.
        Text(
            formatDuration(duration),
            color = AppColors.White,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.caption.withBoldWeight(),
        )
    }

/** The image, or only its placeholder colour while [showImage] is false; a selected item's image is drawn as it is (callers leave out its overlays). */
@Composable
internal fun SubcomposeImage(imageUrl: String, modifier: Modifier, placeholder: Placeholder.ColorPlaceholder, isSelected: Boolean, showImage: Boolean) =
    if (showImage) com.calvodex.formulae.common.extensions.SubcomposeImage(imageUrl, modifier, placeholder)
    else Box(modifier.background(placeholder.color))
