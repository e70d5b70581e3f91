/*
 * Renders the following widget according to its load state: loading draws six shimmer tiles
 * through FavFollowingRow, loaded data hands the entity's favourites list to favouritesSection
 * under a localized title, and every other state draws nothing. Both click callbacks pass straight
 * through to the caller.
 */
package com.calvodex.formulae.nam.items.favFollowingCarrousel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.FollowingWidgetProvider.FollowingWidgetData
import com.calvodex.formulae.nam_domain.entity.FollowingEntity
import com.calvodex.formulae.teams_drivers_common.components.favouritesSection

@Composable
fun FavFollowingContent(
    data: FollowingWidgetData,
    onItemClick: (uid: String, checked: Boolean) -> Unit,
    onMoreClick: () -> Unit
) {
    // The when subject is bound to a local so the Data branch can smart-cast and read value.
    when(val widgetData = data.data) {
        WidgetLoadState.Loading -> {
            FavFollowingRow(6)
        }
        is WidgetLoadState.Data -> YourTeamAndDriverSection(widgetData.value, onItemClick = onItemClick, onMoreClick = onMoreClick)
        is WidgetLoadState.Empty -> {}
        else -> {}
    }
}

@Composable
private fun YourTeamAndDriverSection(
    data: FollowingEntity,
    onItemClick: (uid: String, checked: Boolean) -> Unit,
    onMoreClick: () -> Unit
) {
    favouritesSection(
        stringResource(R.string.your_team_and_driver_text),
        horizontalPadding = 16.dp,
        favFollowingList = data.favFollowingList,
        showFollowMore = true,
        detail = { id, checked -> onItemClick(id, checked) },
        followMore = { onMoreClick() }
    )
}
