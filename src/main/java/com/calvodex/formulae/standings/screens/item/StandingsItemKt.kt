/*
 * Draws one row of a standings list in Jetpack Compose, plus a loading skeleton of the same size.
 * StandingsRow is stateless. The caller passes position, stripe color, image URLs, tla, points and
 * a click callback, and the row lays them out left to right, with Coil loading each image from its
 * string. EmptyStandingsRow takes no data. It shows a local driver placeholder between boxes
 * marked with placeholderShimmer, so swapping it for a real row keeps the 72 dp height.
 */
package com.calvodex.formulae.standings.screens.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText as FormulaeText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.shimmerPlaceholder as placeholderShimmer
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * The row keeps no state across recompositions, so the caller owns the data and what a click does.
 * position and points are shown with toString(), so zero or negative values appear as they are.
 */
@Composable
fun StandingsRow(
    position: Int,
    color: Color,
    driverImage: String,
    countryFlag: String,
    tla: String,
    teamBadge: String,
    points: Int,
    onClick: () -> Unit
) {
    // The whole 72 dp box is the click target, so taps on spacers, images and dividers all call
    // onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable {
                onClick()
            }
    ) {
        // Horizontal padding of 12 dp plus the leading 8 dp spacer puts the position column 20 dp
        // from the edge. Vertical padding of 4 dp leaves 72 - 8 = 64 dp for the fillMaxHeight
        // children.
        Row(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(8.dp))

            // The fixed 40 dp width keeps positions aligned down the list for one or two digits,
            // and maxLines = 1 keeps the number on a single line.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                FormulaeText(
                    text = position.toString(),
                    color = AppColors.Primary,
                    fontSize = 24.sp.nonScaled(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.FeSansMini,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
            }

            Spacer(modifier = Modifier.width(20.dp))

            // The caller supplies this color, giving each row its own 2 dp stripe.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(2.dp),
                color = color
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Coil shows placeholder_driver_side both while loading and on failure, so an empty or
            // broken URL still fills the 70 dp slot.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(driverImage)
                    .placeholder(R.drawable.placeholder_driver_side)
                    .error(R.drawable.placeholder_driver_side)
                    .build(),
                contentDescription = "Driver image",
                modifier = Modifier
                    .fillMaxHeight()
                    .width(70.dp)
            )

            // SvgDecoder.Factory lets Coil decode SVG flags. The 16 dp box minus 1 dp of top and
            // bottom padding leaves a 14 dp tall image.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(countryFlag)
                    .decoderFactory(SvgDecoder.Factory())
                    .placeholder(R.drawable.placeholder_team_badge)
                    .error(R.drawable.placeholder_team_badge)
                    .build(),
                contentDescription = "Country flag",
                modifier = Modifier
                    .height(16.dp)
                    .width(16.dp)
                    .padding(top = 1.dp, bottom = 1.dp)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // Unlike the position, tla has no fixed width, so its width follows the string.
            FormulaeText(
                text = tla,
                color = AppColors.Primary,
                fontSize = 14.sp.nonScaled(),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.FeSansMini,
                lineHeight = 20.sp
            )

            // fillMaxWidth takes the width left after the tla, and Arrangement.End pushes the
            // badge, divider and points to the right edge. Those columns therefore line up across
            // rows whatever the tla length.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(teamBadge)
                        .decoderFactory(SvgDecoder.Factory())
                        .placeholder(R.drawable.placeholder_team_badge)
                        .error(R.drawable.placeholder_team_badge)
                        .build(),
                    contentDescription = "Team logo",
                    modifier = Modifier
                        .height(28.dp)
                        .width(70.dp),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Unlike the leading stripe, this divider always uses AppColors.Surface,
                // separating the badge from the points.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp),
                    color = AppColors.Surface
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The fixed 64 dp width keeps the points column the same size on every row.
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    FormulaeText(
                        text = points.toString(),
                        color = AppColors.Primary,
                        fontSize = 24.sp.nonScaled(),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.FeSansMini,
                        lineHeight = 24.sp
                    )
                }
            }
        }
    }
}

/**
 * This skeleton uses the same 72 dp height and padding as StandingsRow, so the list does not shift
 * when real rows replace it. It has no parameters and no click handler.
 */
@Composable
fun EmptyStandingsRow() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
    ) {
        Row(
            Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(8.dp))

            // A 64 dp wide, full-height shimmer block occupies the leading area where a real row
            // shows its position and stripe.
            Box(
                Modifier
                    .width(64.dp)
                    .fillMaxHeight()
                    .placeholderShimmer(true)
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The data is the local drawable itself, so the same image shows before, during and
            // after loading.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(R.drawable.placeholder_driver_side)
                    .placeholder(R.drawable.placeholder_driver_side)
                    .error(R.drawable.placeholder_driver_side)
                    .build(),
                contentDescription = "Driver image",
                modifier = Modifier
                    .fillMaxHeight()
                    .width(70.dp)
            )

            Spacer(modifier = Modifier.width(4.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets this 24 dp bar take whatever width the 16 dp spacer and the 64
                // dp block leave in the end row.
                Box(
                    Modifier
                        .height(24.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .placeholderShimmer(true)
                )

                Spacer(modifier = Modifier.width(16.dp))

                // This block has the same 64 dp width as the points column of StandingsRow, so the
                // skeleton's right edge lines up with real rows.
                Box(
                    Modifier
                        .width(64.dp)
                        .fillMaxHeight()
                        .placeholderShimmer(true)
                )
            }
        }
    }
}
