/*
 * Draws one tappable driver cell from plain values the caller passes in. It holds no state, so
 * selection, favourite and following change only when it is recomposed with new arguments. A Box
 * stacks the circular portrait, the speaking animation and a corner badge, and the name sits
 * beneath on one line.
 */
package com.calvodex.formulae.drivers_radio.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calvodex.formulae.R

/**
 * One driver cell of the driver radio grid: the driver's picture on the team colour, the name
 * (TLA) below it, a star for the favourite and a ribbon for a followed driver. The selected driver
 * (the one whose radio plays) shows the speaking animation over the picture.
 */
@Composable
fun DriverListItem(
    fullName: String,
    imageUrl: String,
    teamBackgroundColor: Color,
    isSelected: Boolean,
    isFollowing: Boolean,
    isFavourite: Boolean,
    onItemClick: () -> Unit,
) {
    // clickable comes before padding, so the 4 dp padding lies inside the tap area and the whole
    // cell, name included, responds to taps.
    Column(
        modifier = Modifier
            .clickable(onClick = onItemClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // clip comes before background, so the team colour fills only the 64 dp circle and
            // shows wherever the loaded image draws nothing. The white 2 dp ring is added only for
            // the selected driver.
            AsyncImage(
                model = imageUrl,
                contentDescription = fullName,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(teamBackgroundColor)
                    .then(if (isSelected) Modifier.border(2.dp, Color.White, CircleShape) else Modifier),
            )
            // Declared after the image in the same Box, so the 32 dp animation is drawn centred on
            // top of the portrait.
            if (isSelected) {
                showSpeakingAnimation(modifier = Modifier.size(32.dp))
            }
            // A favourite driver shows the star even when also followed, and the ribbon appears
            // only for a followed driver who is not the favourite. Color.Unspecified leaves the
            // drawable's own colours untinted.
            if (isFavourite || isFollowing) {
                Icon(
                    painter = painterResource(if (isFavourite) R.drawable.ic_favourite_star else R.drawable.ic_driver_radio_ribbon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd),
                )
            }
        }
        // maxLines = 1 keeps long names to a single line; bold marks the selected driver.
        Text(
            text = fullName,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}
