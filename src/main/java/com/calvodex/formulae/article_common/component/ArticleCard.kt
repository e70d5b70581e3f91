package com.calvodex.formulae.article_common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.RoundedImage
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.items.GatedContent
import com.calvodex.formulae.common_resources.extensions.withMediumWeight
import com.calvodex.formulae.common_resources.theme.AppColors

/**
 * A UI component that displays an article with an image, play icon (if video),
 * title, elapsed time, tags, and gated content indication.
 *
 * Blocks:
 * - Image with a play icon (if a video).
 * - Title.
 * - Elapsed time.
 * - Category or sub-category tag belonging to the article.
 * - Gated content indication.
 *
 * @param modifier The modifier for styling and layout.
 * @param imageUrl The image URL of the article.
 * @param articleTitle The title of the article.
 * @param showPlayIcon Whether to show the play icon (if it's a video).
 * @param isGated Whether the article is part of the gated content.
 * @param type The tag (category or sub-category) belonging to the article.
 * @param date The elapsed time of the article.
 * @param onClick Triggered when the article component is clicked.
 */
@Composable
fun ArticleItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    articleTitle: String,
    showPlayIcon: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
    ArticleItemContent(
        modifier = modifier,
        imageUrl = imageUrl,
        articleTitle = articleTitle,
        showPlayIcon = showPlayIcon,
        isGated = isGated,
        type = type,
        date = date,
        onClick = onClick
    )
}

@Composable
private fun ArticleItemContent(
    modifier: Modifier = Modifier,
    imageUrl: String,
    articleTitle: String,
    showPlayIcon: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
    // clickable comes before the spacers, so the whole card, including its 16dp top and bottom
    // gaps, responds to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Spacer(modifier = Modifier.Companion.height(16.dp))
        // Intrinsic min height makes the row as tall as the taller of the three-line title column
        // and the 90dp image box. That bounded height lets the title's weight(1f) take the spare
        // space, so the elapsed time sits at the bottom, level with the image's bottom edge.
        Row(
            modifier = Modifier.Companion.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(
                modifier = Modifier.Companion
                    .weight(1f)
            ) {
                // Long titles stop at three lines with an ellipsis, so the row's intrinsic height
                // stays bounded.
                StringText(
                    text = articleTitle,
                    modifier = Modifier.Companion
                        .weight(1f)
                        .fillMaxWidth(),
                    color = AppColors.DarkBlue,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = applyDensityScaledStyle(MaterialTheme.typography.subtitle2.withMediumWeight())
                )
                ElapsedTime(
                    fontSize = 10.sp,
                    prefix = type,
                    elapsedTime = date,
                    modifier = Modifier.Companion
                        .fillMaxWidth(),
                    prefixColor = AppColors.Blue,
                    color = AppColors.DarkBlue
                )
            }
            // The fixed 120x90dp box gives a 4:3 thumbnail. Crop fills it whatever the source
            // image's ratio, trimming the overflow.
            Box(
                modifier = Modifier.Companion
                    .width(120.dp)
                    .height(90.dp)
            ) {
                RoundedImage(
                    imageUrl = imageUrl,
                    modifier = Modifier.Companion
                        .matchParentSize(),
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )

                // Box children draw in order, so the play icon and gated badge are painted over
                // the image. Padding is applied after size(24.dp), so it sits inside that slot:
                // the icon is drawn at 20x20dp, inset 4dp from the corner.
                if (showPlayIcon) Image(
                    painter = painterResource(R.drawable.ic_filled_play),
                    contentDescription = null,
                    modifier = Modifier.Companion
                        .size(24.dp)
                        .align(Alignment.Companion.BottomStart)
                        .padding(start = 4.dp, bottom = 4.dp)
                )

                // The badge sits in the opposite corner from the play icon, so a gated video shows
                // both without overlap.
                if (isGated)
                    GatedContent(
                        modifier = Modifier.Companion
                            .align(Alignment.Companion.BottomEnd)
                            .padding(end = 4.dp, bottom = 4.dp)
                    )
            }
        }
        Spacer(modifier = Modifier.Companion.height(16.dp))
    }
}
