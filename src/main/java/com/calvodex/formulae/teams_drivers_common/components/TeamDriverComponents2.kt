/*
 * Renders one row of a team or driver statistics list from a TeamDriversStatsItemEntity.
 * StatsItemRow chooses between two layouts. A header row is uppercased text in the team's color. A
 * value row holds a label, an optional flag image loaded through Coil with SVG decoding, and an
 * optional value in the team's color, followed by a divider. PlaceholderRow draws a shimmering
 * skeleton with the value row's padding and divider.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Header rows have no divider and get extra top padding, so they open a new section. The text
 * color is parsed from the team's background hex string.
 */
@Composable
fun HeaderRow(data: TeamDriversStatsItemEntity) {
    TextComponents.StringText(
        text = data.headerText.content().uppercase(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 12.dp),
        color = hexToColor(data.teamColor.backgroundColor),
        size = 14.sp.densityScaledSize(),
        fontWeight = FontWeight.W700,
        fontFamily = FontFamilies.FeSansMidi,
        letterSpacing = 20.sp
    )
}

@Composable
fun PlaceholderRow() {
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 2 and 1 split the width left after the 16 dp spacer. On a 340 dp row, 324 dp
            // remain, so the bars are 216 and 108 dp wide.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .weight(2f)
                    .shimmerPlaceholder(condition = true)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .weight(1f)
                    .shimmerPlaceholder(condition = true)
            )
        }
        Divider()
    }
}

@Composable
fun ValueRow(data: TeamDriversStatsItemEntity) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextComponents.StringText(
                text = data.headerText.content(),
                color = AppColors.Primary,
                size = 14.sp.densityScaledSize(),
                fontFamily = FontFamilies.FeSansMidi,
                fontWeight = if (data.isTextBold) FontWeight.W700 else FontWeight.Normal,
                letterSpacing = 20.sp
            )
            // The weight claims all width not taken by the label, flag and value, which pushes the
            // flag and value to the row's end.
            Spacer(modifier = Modifier.width(16.dp).weight(1f))

            // With no flag URL the image is left out, but the 8 dp spacer below is still drawn.
            data.countryFlagUrl?.let {
                AsyncImage(
                    model = with(LocalContext.current) {
                        // The same badge drawable shows while loading and on failure, and the SVG
                        // decoder lets the flag be an SVG file.
                        ImageRequest.Builder(this)
                            .data(it)
                            .placeholder(R.drawable.placeholder_team_badge)
                            .error(R.drawable.placeholder_team_badge)
                            .decoderFactory(coil.decode.SvgDecoder.Factory())
                            .build()
                    },
                    contentDescription = "Country flag",
                    modifier = Modifier
                        .size(24.dp)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // A null value leaves the row with only the label, plus the flag if present.
            data.valueText?.let {
                TextComponents.StringText(
                    text = it,
                    color = hexToColor(data.teamColor.backgroundColor),
                    size = 14.sp.densityScaledSize(),
                    fontFamily = FontFamilies.FeSansMidi,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 24.sp
                )
            }
        }
        Divider()
    }
}

@Composable
fun StatsItemRow(data: TeamDriversStatsItemEntity) {
    // Only isHeader picks the layout. A header row ignores valueText, countryFlagUrl and
    // isTextBold.
    if (data.isHeader) {
        HeaderRow(data)
    } else {
        ValueRow(data)
    }
}
