/*
 * Builds the rows of the driver and team pickers. DriverTeamCard and TeamRowWithCta lay out a
 * badge and text, then pass the selection state to the shared CtaButton. CtaButton colours itself
 * from isSelected and reports the negated state to onClick. TeamBadge loads the badge as SVG
 * through Coil and falls back to a placeholder drawable.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.Button
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies

/**
 * Driver row of the following pickers: ribbon photo, names, team badge and a call-to-action
 * button showing ctaIconRes (painted with ctaBrush when given). onClick receives the requested new
 * state, the negation of isSelected.
 */
@Composable
fun DriverTeamCard(
    firstName: String,
    lastName: String,
    photoUrl: String,
    teamBadgeUrl: String,
    teamColor: Color,
    isSelected: Boolean,
    ctaIconRes: Int,
    ctaBrush: Brush?,
    onClick: (Boolean) -> Unit
) {
    // The fixed 72.dp height matches the height TeamRowWithCta sets, so driver and team rows line
    // up in one list.
    Box(modifier = Modifier.fillMaxWidth().height(72.dp)) {
        Row(
            modifier = Modifier.fillMaxSize().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // teamColor goes only to the photo's ribbon; the rest of the row uses fixed theme
            // colours.
            DriverImageWithRibbon(photoUrl, teamColor)
            Spacer(modifier = Modifier.width(8.dp))
            DriverNameText(firstName, lastName)
            // The spacer with weight 1f takes all leftover width, so the badge and button stay at
            // the row's end whatever the name length.
            Spacer(modifier = Modifier.weight(1f))
            TeamBadge(teamBadgeUrl)
            Spacer(modifier = Modifier.width(16.dp))
            CtaButton(isSelected, ctaIconRes, ctaBrush, onClick)
        }
    }
}

/**
 * Team row of the pickers: badge, upper-cased team name and the call-to-action button, which
 * reports the requested new state (the negation of isSelected).
 */
@Composable
fun TeamRowWithCta(
    teamName: String,
    teamBadgeUrl: String,
    isSelected: Boolean,
    ctaIconRes: Int,
    ctaBrush: Brush?,
    onClick: (Boolean) -> Unit
) {
    // Unlike DriverTeamCard there is no outer Box; the height and the vertical padding sit on the
    // Row itself.
    Row(
        modifier = Modifier.fillMaxWidth().height(72.dp).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TeamBadge(teamBadgeUrl)
        Spacer(modifier = Modifier.width(8.dp))
        // The name takes weight 1f, filling the space between badge and button. uppercase() uses
        // invariant rules, so "Team x" always shows as "TEAM X" whatever the device locale.
        StringText(
            text = teamName.uppercase(),
            modifier = Modifier.weight(1f),
            color = AppColors.Black,
            fontSize = 16.sp,
            fontFamily = FontFamilies.FeSansMini,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.width(16.dp))
        CtaButton(isSelected, ctaIconRes, ctaBrush, onClick)
    }
}

@Composable
private fun TeamBadge(url: String) {
    // SvgDecoder.Factory lets Coil decode SVG badges. The same placeholder drawable shows while
    // loading and after a failed load, in a 28.dp by 70.dp slot.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .decoderFactory(SvgDecoder.Factory())
            .data(url)
            .placeholder(R.drawable.placeholder_team_badge)
            .error(R.drawable.placeholder_team_badge)
            .build(),
        contentDescription = "Team logo",
        modifier = Modifier.height(28.dp).width(70.dp),
    )
}

// Selected: blue (or the brush) behind a grey icon; unselected: grey behind a dark icon.
@Composable
private fun CtaButton(isSelected: Boolean, icon: Int, brush: Brush?, onClick: (Boolean) -> Unit) {
    // The click reports !isSelected. For example, a selected row (true) reports false, asking to
    // unselect. The brush goes to gradient as given, including null.
    Button(
        icon = icon,
        size = 24.dp,
        contentColor = if (isSelected) AppColors.Grey else AppColors.DarkBlue,
        backgroundColor = if (isSelected) AppColors.Blue else AppColors.Grey,
        gradient = brush,
        onClick = { onClick(!isSelected) }
    )
}
