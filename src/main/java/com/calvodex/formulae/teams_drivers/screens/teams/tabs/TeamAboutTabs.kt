/*
 * Renders a team's About tab as a vertical list of labelled rows built from a DetailedTeamEntity.
 * TeamAboutTab hands the entity to TeamAboutContent, which maps each field to one InfoSection call
 * and tints each value with the team's primary colour, converted from its hex string. InfoSection
 * has no container of its own, so its title/value row, optional second-value row and divider go
 * straight into the caller's Column.
 */
package com.calvodex.formulae.teams_drivers.screens.teams.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.teams_drivers_common.components.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.teams_drivers_domain.entity.DetailedTeamEntity

@Composable
fun TeamAboutTab(content: DetailedTeamEntity) {
    TeamAboutContent(team = content)
}

/**
 * Sections appear in call order: primary drivers, reserve driver, principal, powertrain,
 * nationality, then the bio.
 */
@Composable
private fun TeamAboutContent(team: DetailedTeamEntity) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {

        // A missing driver becomes an empty string. With one driver, firstData is that name and
        // secondData is "", which is not null, so the second-row text is still drawn as an empty
        // 25dp-high line.
        InfoSection(
            title = stringResource(R.string.about_tab_primary_drivers),
            firstData = team.drivers.firstOrNull()?.fullName.orEmpty(),
            secondData = team.drivers.getOrNull(1)?.fullName.orEmpty(),
            color = team.colors.primary.hexToColor()
        )

        InfoSection(
            title = stringResource(R.string.about_tab_reserve_drivers),
            firstData = team.reserveDriver,
            color = team.colors.primary.hexToColor()
        )

        InfoSection(
            title = stringResource(R.string.about_tab_principal),
            firstData = team.principal,
            color = team.colors.primary.hexToColor()
        )

        InfoSection(
            title = stringResource(R.string.about_tab_powertrain),
            firstData = team.powerTrain,
            color = team.colors.primary.hexToColor()
        )

        // Only this section passes thirdData, so it alone shows a flag image before the country
        // code.
        InfoSection(
            title = stringResource(R.string.about_tab_nationality),
            firstData = team.countryCode,
            thirdData = team.countryFlagUrl,
            color = team.colors.primary.hexToColor()
        )

        // The bio is passed as the title, so it takes the semi-bold label style and its value text
        // is empty.
        InfoSection(
            title = team.bio,
            firstData = "",
            color = team.colors.primary.hexToColor()
        )

    }
}

/**
 * Lays out one labelled entry. Callers pass null for secondData or thirdData to leave out the
 * extra value line or the leading image.
 */
@Composable
fun InfoSection(
    title: String,
    firstData: String,
    secondData: String? = null,
    thirdData: String? = null,
    color: Color,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        TextComponents.StringText(
            data = title,
            fontSize = densityScaledSize(14.sp),
            color = AppColors.Primary,
            fontFamily = FontFamilies.FeSansMidi,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Takes the width left after the title and spacer, and holds the optional image and the
        // value text, aligned to the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            thirdData?.let {
                // The URL is decoded as SVG. The team-badge placeholder shows while the image
                // loads and takes its place if the request fails, so the 24dp slot is always
                // filled.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(it)
                        .decoderFactory(SvgDecoder.Factory())
                        .placeholder(R.drawable.placeholder_team_badge)
                        .error(R.drawable.placeholder_team_badge)
                        .build(),
                    contentDescription = "Country flag",
                    modifier = Modifier.size(24.dp)
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            TextComponents.StringText(
                data = firstData,
                fontSize = densityScaledSize(14.sp),
                color = color,
                fontFamily = FontFamilies.FeSansMidi,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp
            )
        }
    }

    Spacer(modifier = Modifier.width(8.dp))

    // Emitted after the first Row as a sibling in the caller's Column, so the second value sits on
    // its own line below. When secondData is null this Row has no children.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        secondData?.let {
            TextComponents.StringText(
                modifier = Modifier.height(25.dp),
                data = it,
                fontSize = densityScaledSize(14.sp),
                color = color,
                fontFamily = FontFamilies.FeSansMidi,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp
            )
        }
    }

    Spacer(modifier = Modifier.width(8.dp))

    // Closes each section, so every entry, the bio included, ends with a separator line.
    Divider()
}
