/*
 * Draws one tile of the favourites strip: a clickable 72.dp card filled with the team colour, an
 * image at the top, text stacked at the bottom and an optional star. Children of the inner Box
 * draw in order, so the star, added last, sits above the image and text.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calvodex.formulae.R
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * One 72.dp tile of the favourites strip (favouritesSection), the same size and shape as the
 * follow-more tile: the image on the team colour, the title (a driver's TLA and number, shown only
 * with showNumber) and the subtitle below it; a selected item carries the favourite star in its
 * top-end corner. A tap calls onClick.
 */
@Composable
fun teamDriverItem(
    uri: String,
    title: String = "",
    subTitle: String,
    color: Color,
    selected: Boolean,
    showNumber: Boolean = false,
    elevation: Int = 0,
    onClick: () -> Unit,
) {
    // clickable follows size, so the touch area is the 72.dp square. RoundedCornerShape(5) is a
    // percentage of the shorter side, giving corners of 72 × 0.05 = 3.6.dp. elevation is an Int
    // turned into dp.
    Card(
        modifier = Modifier
            .size(72.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(5),
        elevation = elevation.dp,
    ) {
        Box(modifier = Modifier.background(color)) {
            // The model is handed to Coil unchanged. The 40.dp image is pinned to the top centre.
            AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopCenter),
            )
            // The column is aligned to the bottom with 4.dp padding, so extra text lines make it
            // grow upward toward the image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // title is drawn only when showNumber is true and is ignored otherwise. It may
                // wrap to two lines, with a 10.sp line height for its 9.sp text.
                if (showNumber) {
                    Text(
                        text = title,
                        color = AppColors.White,
                        fontSize = 9.sp,
                        lineHeight = 10.sp,
                        fontFamily = FontFamilies.FeSansMini,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                }
                // The subtitle is always drawn and limited to a single line.
                Text(
                    text = subTitle,
                    color = AppColors.White,
                    fontSize = 9.sp,
                    fontFamily = FontFamilies.FeSansMini,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
            // Color.Unspecified leaves the star drawable in its own colours instead of tinting it.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_favourite_star),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd),
                )
            }
        }
    }
}
