/*
 * Draws a white band of favourite drivers and teams as a horizontally scrolling row, with an
 * optional uppercase heading and edit action above it. Each FavouriteEntity is matched by its
 * subtype and mapped onto a teamDriverItem. A tap on any item reports the entry's id, together
 * with the opposite of its current favourite flag, through detail, and the caller updates the
 * list. An optional follow-more entry comes after the favourites. No state is kept here, so what
 * is shown changes only when the caller passes new arguments.
 */
package com.calvodex.formulae.teams_drivers_common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.TextComponents
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sports_domain.entity.TeamColor
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverSocialNetworksEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity.Driver
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity.Team
import com.calvodex.formulae.teams_drivers_domain.entity.TeamEntity

private val previewDriverSelected = Driver(
    "id", "", true,
    DriverEntity(
        "", "", "", "", "2", "", "",
        DriverSocialNetworksEntity(null, null, null),
        DriverTeamEntity("", "", TeamColor("", "", true), "")
    )
)

private val previewTeamSelected = Team(
    "id", "", true,
    TeamEntity("", "", emptyList(), 1, 1, 1, "", TeamColor("", "", true), "")
)

private val previewDriver = Driver(
    "id", "", false,
    DriverEntity(
        "", "", "", "", "2", "", "",
        DriverSocialNetworksEntity(null, null, null),
        DriverTeamEntity("", "", TeamColor("", "", true), "")
    )
)

private val previewTeam = Team(
    "id", "", false,
    TeamEntity("", "", emptyList(), 1, 1, 1, "", TeamColor("", "", true), "")
)

/**
 * Because title, showEdit and onEdit have defaults, callers can leave out the heading and the edit
 * action. The heading and the row's content padding both use horizontalPadding, so the first item
 * lines up with the heading text.
 */
@Composable
fun favouritesSection(
    title: String = "",
    horizontalPadding: Dp,
    favFollowingList: List<FavouriteEntity>,
    showFollowMore: Boolean,
    showEdit: Boolean = false,
    detail: (String, Boolean) -> Unit,
    followMore: () -> Unit,
    onEdit: () -> Unit = {}
) {

    // The background is applied before the padding, so the white fill also covers the 12dp above
    // and below the content.
    Column(
        modifier = Modifier.background(AppColors.White).padding(vertical = 12.dp),
    ) {
        // With an empty title, the heading row and its 12dp spacer are both skipped, and the row
        // starts directly below the top padding.
        if (title.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextComponents.StringText(
                    title.uppercase(),
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    color = AppColors.DarkBlue,
                    textStyle = MaterialTheme.typography.subtitle2.copy(
                        fontFamily = FontFamilies.FeSansMini,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                )

                // The edit label fills the width left over after the heading and aligns its text
                // to the end. It therefore sits at the right edge, and the whole leftover width
                // acts as its tap target.
                if (showEdit) {
                    TextComponents.StringText(
                        stringResource(R.string.favourites_edit).uppercase(),
                        modifier = Modifier
                            .clickable(onClick = onEdit)
                            .fillMaxWidth(),
                        color = AppColors.Blue,
                        textAlign = TextAlign.End,
                        textStyle = MaterialTheme.typography.subtitle2.copy(
                            fontFamily = FontFamilies.FeSansMini,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

            Spacer(Modifier.height(12.dp))
        }

        // Items are spaced 8dp apart. The side padding is given as contentPadding, so it sits
        // inside the scrolling content and items scroll across it.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An empty list adds no favourites, so only the follow-more entry appears, and only if
            // it is enabled.
            if (favFollowingList.isNotEmpty()) {
                // Entries are read by index. A driver's title joins its tla and number with a
                // newline, so tla "ABC" and number "2" show as "ABC" above "2". On a tap, an entry
                // whose isFavourite is true calls detail(id, false). A subtype other than Driver
                // or Team still takes an index slot but draws nothing.
                items(favFollowingList.size) { index ->
                    when (val it = favFollowingList[index]) {
                        is Driver -> teamDriverItem(
                            uri = it.driver.profileImageUrl,
                            title = it.driver.tla + "\n" + it.driver.driverNumber,
                            subTitle = it.driver.teamEntity.name,
                            color = it.driver.teamEntity.teamColorHex.asColor()
                                ?: DarkerGray,
                            selected = it.isFavourite,
                            showNumber = true,
                            elevation = 6,
                            onClick = { detail(it.id, !it.isFavourite) }
                        )

                        is Team -> teamDriverItem(
                            uri = it.team.teamLogo,
                            elevation = 6,
                            subTitle = it.tla,
                            color = it.team.teamColorHex.asColor(),
                            selected = it.isFavourite,
                            onClick = { detail(it.id, !it.isFavourite) }
                        )

                        else -> {}
                    }
                }
            }
            // This entry is added after the favourites, so it always appears at the end of the
            // row.
            if (showFollowMore) {
                item {
                    followMoreItem(followMore)
                }
            }
        }

    }
}
