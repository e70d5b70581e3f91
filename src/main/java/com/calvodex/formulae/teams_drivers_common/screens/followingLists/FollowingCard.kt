package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.extensions.composeIf
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_common.components.DriverTeamCard
import com.calvodex.formulae.teams_drivers_common.components.TeamRowWithCta
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity

/**
 * One row of the following list for a driver or a team. A tap on the row (when isClickable) sends
 * RowClick without the sign-in requirement; the call-to-action button (shown when ctaVisible) sends
 * RowClick with it, so that a signed-out user's choice is kept as a pre-selection. The first and the
 * last rows get rounded corners. autoScrollToTeams and navigationVisible change nothing in this row.
 */
@Composable
fun DriverTeamCard(
    modelData: FavouriteEntity,
    ctaIconRes: Int,
    isClickable: Boolean,
    isSelected: Boolean,
    autoScrollToTeams: Boolean,
    roundedCorner: Boolean,
    navigationVisible: Boolean,
    ctaVisible: Boolean,
    onClick: (FollowingListEvent) -> Unit,
    onCtaClick: (FollowingListEvent) -> Unit
) {
    val urls = LocalUrlProvider.current
    val brush = if (modelData.isFavourite) AppColors.SweepGradient else null
    val onCta: (Boolean) -> Unit = {
        if (ctaVisible) onCtaClick(FollowingListEvent.RowClick(modelData.id, true))
    }
    Box(
        modifier = Modifier
            .composeIf(roundedCorner) { clip(RoundedCornerShape(8.dp)) }
            .composeIf(isClickable) {
                clickable { onClick(FollowingListEvent.RowClick(modelData.id, false)) }
            }
            .padding(horizontal = 12.dp)
    ) {
        when (modelData) {
            is FavouriteEntity.Driver -> DriverTeamCard(
                firstName = modelData.driver.firstName,
                lastName = modelData.driver.lastName,
                photoUrl = modelData.driver.profileImageUrl,
                teamBadgeUrl = urls.teamBadgeUrl(modelData.driver.teamEntity.id),
                teamColor = hexToColor(modelData.driver.teamEntity.teamColorHex.primary),
                isSelected = isSelected,
                ctaIconRes = ctaIconRes,
                ctaBrush = brush,
                onClick = onCta,
            )

            is FavouriteEntity.Team -> TeamRowWithCta(
                teamName = modelData.team.name,
                teamBadgeUrl = modelData.team.teamLogo,
                isSelected = isSelected,
                ctaIconRes = ctaIconRes,
                ctaBrush = brush,
                onClick = onCta,
            )
        }
    }
}
