/*
 * Draws a playlist poster tile: a 168dp wide, 2:3 image that reports clicks, with a banner over it
 * for registered content. VideoListItemPreview gives a shimmer box of the same size for the
 * loading state.
 */
package com.calvodex.formulae.video_common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.cms_domain.entity.PlaylistEntity
import com.calvodex.formulae.common.extensions.SubcomposeImage
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.items.GatedContentWithTitle
import com.calvodex.formulae.common.utils.Placeholder.ColorPlaceholder

@Composable
fun VideoListItem(
    modifier: Modifier = Modifier,
    data: PlaylistEntity,
    isSelected: Boolean = false,
    showImage: Boolean = true,
    onClick: (id: Long, isRegistered: Boolean) -> Unit
) {
    // Same rule as the video card: registered when any tag label is exactly "content:registered".
    val isRegistered: Boolean = data.tags.any { it.label == "content:registered" }

    // The tile size is fixed here: 168dp wide and, at 2:3, 252dp tall. The caller's modifier is
    // not applied to this Box but to the image below.
    Box(
        modifier = Modifier.width(168.dp).aspectRatio(2f / 3f)
    ) {
        // Only the image area is clickable; a click reports the playlist id and the registered
        // flag. isSelected and showImage are passed through unchanged.
        SubcomposeImage(
            imageUrl = data.imageUrl ?: "",
            placeholder = ColorPlaceholder(color = Color.DarkGray),
            modifier = modifier.aspectRatio(2f / 3f).fillMaxWidth().clickable(onClick = {
                onClick(data.id, isRegistered)
            }),
            isSelected = isSelected,
            showImage = showImage
        )

        if (isRegistered) {
            // Declared after the image, so it is drawn on top, at the Box's default top-start
            // position and across the full width. No title is passed.
            GatedContentWithTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 3.dp, vertical = 8.dp)
            )
        }

    }
}

@Composable
fun VideoListItemPreview() {
    Box(
        modifier = Modifier
            .width(168.dp)
            .aspectRatio(2f / 3f)
            .shimmerPlaceholder(true)
    )
}
