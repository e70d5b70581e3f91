/*
 * Draws one 72dp-tall driver row with Compose: the name on the left, then a team logo and a
 * team-coloured block holding the driver photo and number, pushed to the right end. DriverTeamItem
 * passes its parameters down to DriverNameText and DriverNumberAndImage, so each helper gets only
 * the values it draws. DriverItemPlaceholder uses the same outer height and padding, with shimmer
 * bars and a tinted background in place of the text and images. Both network images load through
 * Coil and show bundled drawables while loading and on error.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.StringText as Text
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.shimmerPlaceholder as loadingPlaceholder
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.material.color

/**
 * The whole 72dp Box is the click target, so a tap anywhere in the row, including on the images,
 * calls onClick once.
 */
@Composable
fun DriverTeamItem(
    firstName: String,
    lastName: String,
    driverNumber: String,
    driverImageUrl: String,
    teamLogoUrl: String,
    teamColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DriverNameText(firstName, lastName)
            // A weighted Spacer gets the width left after the unweighted children are measured, so
            // the logo and number block end up against the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The SVG decoder factory is needed because logos are decoded as SVG. The same badge
            // drawable is used for both placeholder and error, so a failed load looks like a load
            // in progress. The logo stays in a fixed 70x28dp box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(teamLogoUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .placeholder(R.drawable.placeholder_team_badge)
                    .error(R.drawable.placeholder_team_badge)
                    .crossfade(true)
                    .build(), modifier = Modifier
                    .height(28.dp)
                    .width(70.dp),
                contentDescription = "Team logo",
            )
            DriverNumberAndImage(driverNumber, driverImageUrl, teamColor)
        }
    }
}

/**
 * Shows the first name small and bold above the last name larger and normal weight. Both are
 * uppercased with Kotlin's locale-invariant uppercase().
 */
@Composable
fun DriverNameText(
    firstName: String,
    lastName:String
) {
    Column {
        Text(
            text = firstName.uppercase(),
            color = AppColors.Black,
            fontSize = densityScaledSize(10.sp),
            fontFamily = FontFamilies.FeSansMini,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp
        )
        // The 8dp bottom padding sits inside the 56dp content height (72dp minus 8dp top and
        // bottom padding). That leaves room for both lines plus the 4dp gap between them.
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            text = lastName.uppercase(),
            color = AppColors.Black,
            fontSize = densityScaledSize(16.sp),
            fontFamily = FontFamilies.FeSansMini,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun DriverNumberAndImage(
    driverNumber: String,
    driverImageUrl: String,
    teamColor: Color
){
    // TopEnd alignment anchors both the background and the photo-and-number Row to the top-right
    // corner. fillMaxHeight stretches the block to the full 56dp content height.
    Box(
        modifier = Modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.TopEnd
    ) {
        // SrcIn keeps the drawable's shape (its alpha) but replaces its colours with teamColor.
        // This lets one background asset serve every team.
        Image(
            painter = painterResource(id = R.drawable.background_driver_list_item),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(color = teamColor, blendMode = BlendMode.SrcIn)
        )
        // The Row is declared after the Image, so it draws on top of the tinted background. The
        // number sits to the right of the photo.
        Row {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(driverImageUrl)
                    .placeholder(R.drawable.placeholder_driver_side)
                    .error(R.drawable.placeholder_driver_side)
                    .crossfade(true)
                    .build(), modifier = Modifier
                    .fillMaxHeight()
                    .width(70.dp),
                contentDescription = "Driver image",
            )
            // The number is padded 8dp from the top and right edges. This keeps it inside the
            // coloured block rather than on its border.
            Text(
                driverNumber,
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp),
                color = AppColors.White,
                fontSize = densityScaledSize(14.sp),
                fontFamily = FontFamilies.FeSansMini,
                fontWeight = FontWeight.Normal,
                lineHeight = 17.sp
            )
        }
    }
}

// Loading skeleton laid out like DriverTeamItem.
@Composable
fun DriverItemPlaceholder() {
    // Uses the same 72dp height and 12/8dp padding as DriverTeamItem, so swapping skeletons for
    // real rows does not change the list height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This weighted Column takes the width left after the 24dp spacer and the
            // ConstraintLayout. Its two bars use 50% and 70% of that width, with heights of 16dp
            // and 24dp separated by an 8dp spacer.
            Column(modifier = Modifier.weight(1f)) {
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.5f)
                        .loadingPlaceholder(true)
                )
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .fillMaxWidth(0.7f)
                        .loadingPlaceholder(true)
                )
            }
            Spacer(Modifier.width(24.dp))
            ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
                val (logo, driverImage) = createRefs()
                // The background is tinted with PlaceholderDefaults.color() via SrcIn, so it shows
                // in the placeholder colour instead of a team colour.
                Image(
                    painter = painterResource(id = R.drawable.background_driver_list_item),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(logo) {
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                        height = Dimension.fillToConstraints
                    },
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter
                        .tint(
                            color = PlaceholderDefaults.color(),
                            blendMode = BlendMode.SrcIn
                        )
                )
                Image(
                    painter = painterResource(id = R.drawable.placeholder_driver_side),
                    contentDescription = "Driver image",
                    modifier = Modifier.constrainAs(driverImage) {
                        centerHorizontallyTo(parent)
                        // The top is linked to the background's top and the bottom to the parent's
                        // bottom. Bias 0 then puts the 70dp image at the top of that span,
                        // aligning its top edge with the background's top edge.
                        linkTo(logo.top, parent.bottom, topMargin = 0.dp, bottomMargin = 0.dp, bias = 0f)
                        width = Dimension.wrapContent
                        height = Dimension.value(70.dp)
                    },
                )
            }
        }
    }
}
