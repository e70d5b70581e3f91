package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

@Composable
fun CountryFlagsRow(team: DetailedTeamEntity) {
    // The flag sits on the left and the city and country lines stack beside it.
    Row {
        // No placeholder or error drawable is set here, unlike the badge and car requests below.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(team.countryFlagUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = "Country flag",
            modifier = Modifier.size(32.dp),
            contentScale = ContentScale.FillWidth
        )

        // The 32dp height matches the flag, and SpaceBetween pushes the two text lines to the
        // flag's top and bottom edges.
        Column(
            modifier = Modifier
                .height(32.dp)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            // The city is split on every comma, and only the first two parts are shown. For
            // example, "Woking, United Kingdom" gives two lines, a value without a comma gives
            // only the first line, and an empty city still yields one element, so a lone "," is
            // drawn.
            val cityAndCountry = team.city.split(",")
            // The first part gets a comma put back on the end and uses normal weight, so it reads
            // as "WOKING,".
            cityAndCountry.getOrNull(0)?.let {
                StringText(
                    text = "${it.uppercase()},",
                    color = AppColors.Primary,
                    fontFamily = FontFamilies.FeSansMini,
                    fontSize = 10.sp.densityScaledSize(),
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            // The second part only exists when the city held a comma, and it is set in medium
            // weight.
            cityAndCountry.getOrNull(1)?.let {
                StringText(
                    text = it.uppercase(),
                    color = AppColors.Primary,
                    fontFamily = FontFamilies.FeSansMini,
                    fontSize = 10.sp.densityScaledSize(),
                    lineHeight = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

@Composable
fun TeamCard(team: DetailedTeamEntity) {
    // The hex string is parsed again on every recomposition, because nothing remembers the result.
    val teamColor: Color = hexToColor(team.teamColor.hex)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.White)
    ) {
        // The parsed colour becomes the background of the right-hand strip inside the details.
        TeamDetails(team = team, backgroundColor = teamColor)
        // The divider is drawn beneath the 350dp details box, across the full card width.
        Divider()
    }
}

// Shimmering loading placeholder with the same layout as the team card
@Composable
fun TeamCardPreview() {
    // The 350dp height is the same as in TeamDetails.
    Box(
        modifier = Modifier.height(350.dp)
    ) {
        Row {
            // The weights 2f and 1f split the row width into two thirds for this column and one
            // third for the strip.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .padding(12.dp)
            ) {
                // This shimmer block sits in the logo's position, with the same 16dp top padding.
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(40.dp)
                        .width(100.dp)
                        .shimmerPlaceholder(true)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // This 48dp bar takes the place of the team name.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .shimmerPlaceholder(true)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // This 24dp bar takes the place of the flag and city row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .shimmerPlaceholder(true)
                )
            }

            // The shimmer is layered under the divider and artwork here, where TeamDetails uses a
            // solid team-colour background.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                // matchParentSize fills the strip without taking part in measuring it, so the
                // box's size comes from weight and fillMaxHeight alone.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .shimmerPlaceholder(true)
                )
                // In a Box, the divider has to be pinned to the start edge explicitly, and the 1dp
                // start padding on the image below keeps the image clear of it.
                Divider(
                    color = AppColors.Surface,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxHeight()
                        .width(1.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.background_team_details),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 1.dp)
                        .fillMaxHeight(),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(AppColors.White)
                )
            }
        }
        // A static transparent car drawable is layered over both halves, with the same modifiers
        // as the real car image.
        Image(
            painter = painterResource(id = R.drawable.placeholder_transparent_car),
            contentDescription = "Car image",
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
private fun TeamDetails(team: DetailedTeamEntity, backgroundColor: Color) {
    // Children of the Box are drawn in order, so the car image declared last paints over the row.
    Box(modifier = Modifier.height(350.dp)) {
        Row {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f)
                    .padding(12.dp)
            ) {
                // Team logo
                AsyncImage(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(80.dp)
                        .width(120.dp),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(team.badgeImageUrl)
                        .decoderFactory(SvgDecoder.Factory())
                        .placeholder(R.drawable.placeholder_team_badge)
                        .error(R.drawable.placeholder_team_badge)
                        .build(),
                    alignment = Alignment.TopStart,
                    contentDescription = "Team logo"
                )
                // Team's name
                StringText(
                    text = team.name.uppercase(),
                    color = AppColors.Primary,
                    fontFamily = FontFamilies.FeSansMini,
                    fontSize = 28.sp.densityScaledSize(),
                    fontWeight = FontWeight.Medium,
                    lineHeight = 32.sp
                )
                Spacer(modifier = Modifier.height(16.dp))

                CountryFlagsRow(team = team)
            }
            // The strip is one third of the width, and its team-colour background shows behind the
            // white-tinted artwork.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(backgroundColor)
                    .fillMaxHeight()
            ) {
                // Inside a Row, the 1dp divider comes before the image without needing any
                // alignment or padding.
                Divider(
                    color = AppColors.Surface,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.background_team_details),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight(),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(AppColors.White)
                )
            }
        }
        // The car request has no SVG decoder, and it shows the transparent car drawable both while
        // loading and on failure. FillWidth scales the image to the full card width, and BottomEnd
        // places it at the bottom below the 24dp top padding.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(team.carImageUrl)
                .placeholder(R.drawable.placeholder_transparent_car)
                .error(R.drawable.placeholder_transparent_car)
                .build(),
            contentDescription = "Car image",
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillWidth
        )
    }
}
