package com.calvodex.formulae.news.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import com.calvodex.formulae.common.base.components.Text
import com.calvodex.formulae.common.extensions.RoundedImage
import com.calvodex.formulae.common.extensions.themed
import com.calvodex.formulae.common.items.GatedContent
import com.calvodex.formulae.common_resources.extensions.withMediumWeight
import com.calvodex.formulae.common_resources.theme.AppColors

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
    ArticleCardContent(modifier, imageUrl, articleTitle, isVideo, isGated, type, date, onClick)
}

@Composable
fun ArticleCardContent(
    modifier: Modifier,
    imageUrl: String,
    articleTitle: String,
    isVideo: Boolean,
    isGated: Boolean,
    type: String,
    date: String,
    onClick: () -> Unit
) {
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
                url = imageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
            // Overlays are declared after the image so they draw on top of it. They use opposite
            // bottom corners so the video and gated markers never overlap.
            if (isVideo) {
                // Padding comes after size(24.dp), so it sits inside the 24dp box. The play icon
                // is drawn in a 20dp area, inset 4dp from the start and bottom edges.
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
                GatedContent(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Capping the title at four lines with an ellipsis keeps the card's height bounded.
        Text(
            text = articleTitle,
            color = AppColors.DarkBlue,
            style = MaterialTheme.typography.body2.withMediumWeight().themed(),
            textAlign = TextAlign.Start,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )

        // weight(1f) gives this spacer whatever height the Column has left over. That pins the
        // type and date row to the bottom of the card however many title lines show.
        Spacer(modifier = Modifier.height(16.dp).weight(1f))

        // Type and Date
        ElapsedTime(
            type = type,
            date = date,
            textColor = AppColors.Blue,
            bgColor = AppColors.DarkBlue,
            style = 10.sp
        )
    }
}
