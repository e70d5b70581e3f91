/*
 * Draws the square card for a favourite driver or team. DriverItem picks the image URL, label and
 * colour from the entity's subtype and hands them to DriverPhoto. DriverPhoto stacks its layers
 * inside the card's Box, and they are drawn in call order. So the team-colour ribbon sits under
 * the photo, while the favourite corner, the star and the bottom label sit above it. Tapping the
 * card reports the entity id and whether it is a driver to the caller.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.calvodex.formulae.common.base.compositions.LocalUrl
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

@Composable
internal fun DriverItem(
    item: FavouriteEntity,
    detail: (id: String, isDriver: Boolean) -> Unit
) {
    // Read here because only the Team branch needs the badge URL builder.
    val url = LocalUrl.current

    // The border switches between the favourite style and the plain surface colour. The click
    // passes item.id plus an is-Driver flag, so one callback can route to either driver or team
    // detail.
    Card(
        modifier = Modifier
            .clickable { detail(item.id, item is FavouriteEntity.Driver) },
        shape = RoundedCornerShape(9.dp),
        border = if (item.isFavourite) BorderStroke(0.4.dp, AppColors.SweepGradient)
        else BorderStroke(0.4.dp, AppColors.SurfaceVariant)
    ) {
        // This Box supplies the BoxScope that DriverPhoto extends, so its align calls place layers
        // relative to this card.
        Box {
            when (item) {
                is FavouriteEntity.Driver -> {
                    // Driver cards show the profile image, labelled with driver.tla and tinted
                    // with the team colour.
                    DriverPhoto(
                        isDriver = true,
                        item = item.driver.profileImageUrl,
                        isFavourite = item.isFavourite,
                        atl = item.driver.tla,
                        teamColour = item.driver.teamEntity.colours.teamColor()
                    )
                }
                is FavouriteEntity.Team -> {
                    // Teams pass an empty atl and teamColour. The empty atl hides both label
                    // layers. teamColour is only read when isDriver is true, so this empty string
                    // is never converted to a colour.
                    DriverPhoto(
                        isDriver = false,
                        item = url.squareBadgeUrl(item.id),
                        isFavourite = item.isFavourite,
                        atl = "",
                        teamColour = ""
                    )
                }
            }
        }
    }
}

/**
 * Must run inside a Box, because every layer is a direct child of that Box and later calls draw on
 * top of earlier ones.
 */
@Composable
fun BoxScope.DriverPhoto(
    isDriver: Boolean,
    item: String,
    isFavourite: Boolean,
    atl: String,
    teamColour: String
) {
    // The ribbon comes first so the photo covers it. The tint recolours the drawable with the team
    // colour.
    if (isDriver) {
        Image(
            modifier = Modifier
                .height(72.dp)
                .width(72.dp)
                .clip(shape = RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
            painter = painterResource(R.drawable.ic_driver_radio_ribbon),
            colorFilter = ColorFilter.tint(color = teamColour.hexToColor()),
            contentDescription = null
        )
    }

    Row {
        // Coil loads the URL with an SVG decoder, so SVG badge files render as well. While loading
        // or on failure, a driver gets the side placeholder and a team gets the badge placeholder.
        AsyncImage(
            modifier = Modifier
                .height(72.dp)
                .width(72.dp)
                .clip(shape = RoundedCornerShape(10.dp)),
            model = ImageRequest.Builder(LocalContext.current)
                .data(item)
                .decoderFactory(SvgDecoder.Factory())
                .placeholder(if (isDriver) R.drawable.placeholder_driver_side else R.drawable.placeholder_team_badge)
                .error(if(isDriver) R.drawable.placeholder_driver_side else R.drawable.placeholder_team_badge)
                .build(),
            contentDescription = "Driver image",
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center
        )
    }

    // Neither favourite layer sets align, so both land at the Box's default top-start corner, with
    // the star drawn over the corner graphic.
    if (isFavourite) {
        Image(
            modifier = Modifier
                .height(49.dp)
                .width(30.dp),
            contentScale = ContentScale.Crop,
            painter = painterResource(R.drawable.ic_favourite_corner),
            contentDescription = null
        )

        // The 2dp padding pulls the 12dp star in from the corner, so the star's slot is 16dp.
        Image(
            modifier = Modifier
                .padding(2.dp)
                .height(12.dp)
                .width(12.dp),
            contentScale = ContentScale.Crop,
            painter = painterResource(R.drawable.ic_favourite_star),
            contentDescription = null
        )
    }

    // Only driver cards reach this, since team cards pass an empty atl.
    if (atl.isNotEmpty()) {
        // The background depends on favourite state. It is drawn before the text so the text sits
        // on top of it.
        Image(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 4.dp),
            painter = painterResource(if(isFavourite) R.drawable.background_atl_favourite else R.drawable.background_atl),
            contentDescription = ""
        )

        // Bottom padding of 7dp versus the background's 4dp places the text 3dp above the
        // background's bottom edge.
        StringText(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 7.dp)
                .background(color = AppColors.Translucent),
            text = atl,
            color = AppColors.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamilies.FeSansMini
        )
    }
}
