/*
 * Builds two article preview cards from plain values: a full-width card with a 193dp-high image
 * and a compact card 152dp wide with a 114dp image. Each public composable passes its arguments
 * straight to a private content function, so both cards take the same parameters. Both cards stack
 * the same parts in a column that calls onClick when tapped anywhere: a cropped rounded image with
 * a play icon when isVideo is set, the title cut off with an ellipsis, and an ElapsedTime line
 * with type as a blue prefix before date. They differ in how gating is shown: the wide card puts
 * GatedContentWithTitle under the image, while the compact card draws GatedContent over the
 * image's bottom-end corner.
 */
package com.calvodex.formulae.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.extensions.RoundedImage
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.items.GatedContentWithTitle
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.common.items.GatedContent
import com.calvodex.formulae.common_resources.extensions.withMediumWeight

@Composable
fun ArticleCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    articleTitle: String,
    isVideo: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
    // Arguments are passed by name, and the caller's modifier goes only to the outer column, never
    // to the inner parts.
    ArticleCardContent(
        modifier = modifier,
        imageUrl = imageUrl,
        articleTitle = articleTitle,
        isVideo = isVideo,
        isGated = isGated,
        type = type,
        date = date,
        onClick = onClick
    )
}


@Composable
private fun ArticleCardContent(
    modifier: Modifier = Modifier,
    imageUrl: String,
    articleTitle: String,
    isVideo: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so the tap area covers the whole full-width
    // column, including the text under the image.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
    ) {
        // The box has a fixed height, and matchParentSize makes the image fill that box without
        // changing its size, so every card keeps a 193dp image area whatever the image's own
        // shape.
        Box(
            modifier = Modifier
                .height(193.dp)
                .fillMaxWidth()
        ) {
            // The image has no content description, so the title text is what names the article.
            RoundedImage(
                imageUrl,
                Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )

            if (isVideo) {
                // The play icon is drawn after the image, so it sits on top of it. Padding comes
                // after size, so it eats into the 60dp, and the icon is painted in a 52 by 54dp
                // area.
                Image(
                    painter = painterResource(R.drawable.ic_filled_play),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.BottomStart)
                        .padding(
                            start = 8.dp,
                            bottom = 6.dp
                        )
                )
            }
        }
        // For gated articles this row sits between the image and the title with a 16dp gap above
        // it; otherwise the title follows the image after only its own 8dp.
        if (isGated) {
            GatedContentWithTitle(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 16.dp,
                )
            )
        }
        // Long titles stop at three lines and end in an ellipsis, so the card's height stays
        // bounded.
        StringText(
            text = articleTitle,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp
            ),
            color = AppColors.DarkBlue,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = applyDensityScaledStyle(MaterialTheme.typography.h2.withBoldWeight())
        )
        ElapsedTime(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 17.dp
            ),
            prefix = type,
            elapsedTime = date,
            prefixColor = AppColors.Blue,
            color = AppColors.DarkBlue
        )
    }
}

@Composable
fun ArticleCardItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    articleTitle: String,
    isVideo: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
    // Arguments are passed by position, so this order must match the private function's parameter
    // list exactly.
    ArticleCardItemContent(modifier, imageUrl, articleTitle, isVideo, isGated, type, date, onClick)
}

// The 152dp horizontal card of ArticleCardItem (the list card's content is ArticleCardContent below).
@Composable
private fun ArticleCardItemContent(
    modifier: Modifier,
    imageUrl: String,
    articleTitle: String,
    isVideo: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
    // IntrinsicSize.Max gives the column a definite height taken from its content, which is what
    // lets the weighted spacer further down have room to fill.
    Column(
        modifier = modifier
            .width(152.dp)
            .height(IntrinsicSize.Max)
            .clickable {
                onClick()
            }
    ) {
        // Image with optional overlays
        Box(
            modifier = Modifier
                .height(114.dp)
                .fillMaxWidth()
        ) {
            RoundedImage(
                imageUrl = imageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
            if (isVideo) {
                // The 24dp size less the 4dp padding leaves a 20dp icon in the image's
                // bottom-start corner.
                Image(
                    painter = painterResource(R.drawable.ic_filled_play),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomStart)
                        .padding(start = 4.dp, bottom = 4.dp)
                )
            }
            if (isGated) {
                // The gated badge goes in the opposite corner from the play icon, so a gated video
                // shows both without overlap.
                GatedContent(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        StringText(
            text = articleTitle,
            color = AppColors.DarkBlue,
            style = applyDensityScaledStyle(MaterialTheme.typography.body2.withMediumWeight()),
            textAlign = TextAlign.Start,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )

        // The weight makes this spacer take up any height left over, which pushes the type and
        // date line to the bottom of the card even when the title is short.
        Spacer(modifier = Modifier.height(16.dp).weight(1f))

        // Type and Date
        ElapsedTime(
            prefix = type,
            elapsedTime = date,
            prefixColor = AppColors.Blue,
            color = AppColors.DarkBlue,
            fontSize = 10.sp
        )
    }
}
