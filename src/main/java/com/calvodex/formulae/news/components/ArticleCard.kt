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
import com.calvodex.formulae.common.base.components.AutoSizeText
import com.calvodex.formulae.common.base.components.ElapsedTime
import com.calvodex.formulae.common.extensions.RoundedImage
import com.calvodex.formulae.common.extensions.applyDensityScaledStyle
import com.calvodex.formulae.common.items.GatedContentWithTitle
import com.calvodex.formulae.common_resources.extensions.withBoldWeight
import com.calvodex.formulae.common_resources.theme.AppColors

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
    // The click handler sits on the whole column, so a tap on the image, title or time all trigger
    // onClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
    ) {
        Box(
            modifier = Modifier
                .height(193.dp)
                .fillMaxWidth()
        ) {
            // Crop fills the fixed-height box whatever the image's aspect ratio, so every card
            // keeps the same image height. A null description marks the image as decorative for
            // accessibility services.
            RoundedImage(
                imageUrl,
                Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )

            if (isVideo) {
                // Box draws children in order, so the play icon is placed after the image to sit
                // on top of it. Padding comes after size, so it eats into the 60dp bounds: the
                // icon draws in about 52 by 54dp rather than moving outward.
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
        // The gated label appears only for gated articles; the title keeps its own 8dp top gap
        // either way.
        if (isGated) {
            GatedContentWithTitle(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 16.dp,
                )
            )
        }
        // Long titles stop at three lines and end in an ellipsis.
        AutoSizeText(
            text = articleTitle,
            modifier = Modifier.padding(
                start = 0.dp,
                top = 8.dp
            ),
            color = AppColors.DarkBlue,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.h2.withBoldWeight().applyDensityScaledStyle()
        )
        ElapsedTime(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 17.dp
            ),
            type = type,
            date = date,
            primaryColor = AppColors.Blue,
            secondaryColor = AppColors.DarkBlue
        )
    }
}
