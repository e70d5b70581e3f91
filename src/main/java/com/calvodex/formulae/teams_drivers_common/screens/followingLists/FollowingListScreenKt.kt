/*
 * Shows a list of followed drivers or teams from a view model's state flow and connects it to the
 * host's callback object. FollowingListScreen collects the state. It gives the host a lambda that
 * reads the current selections and a refresh hook that sends DismissEvent. It also reports loading
 * changes and forwards row-click and empty-state effects. FollowingContent then picks a loading
 * placeholder, an error view with retry, or the list. Row and CTA taps go back to the view model
 * through setAction.
 */
package com.calvodex.formulae.teams_drivers_common.screens.followingLists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider as UrlProviderLocal
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.teams_drivers_common.components.DriverTeamCard
import com.calvodex.formulae.teams_drivers_common.components.TeamRowWithCta
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

@Composable
fun FollowingListScreen(
    modifier: Modifier = Modifier,
    teamsDriversSelectionInfo: ScreenCallbacks,
    viewModel: FollowingListViewModel<*>,
    isSaveEnable: Boolean = false,
    allowUnfollow: Boolean = false,
    onBack: () -> Unit = {}
) {
    val state = viewModel.stateFlow.collectAsState()

    // The lambda reads state.value each time it is called, so the host gets the selections at call
    // time rather than at composition; remember keyed on the State object keeps the same lambda
    // across recompositions.
    val getCurrentSelections = remember(state) {
        {
            state.value.data.filter { it.selected }.map {
                SelectionDataEntity(it.data.id, it.data.tla, it.data.isFavourite)
            }
        }
    }

    // These assignments run on every recomposition, so the host's callback object always holds the
    // latest provider and refresh hook.
    teamsDriversSelectionInfo.driversProvider = getCurrentSelections
    teamsDriversSelectionInfo.onRefresh = { viewModel.setAction(FollowingListEvent.DismissEvent) }

    // Restarts only when isLoading changes, passing the new value to onTabSelected, so a
    // false-to-true-to-false cycle makes two calls.
    LaunchedEffect(state.value.isLoading) {
        teamsDriversSelectionInfo.onTabSelected(state.value.isLoading)
    }

    // Only OnRowClick and OnEmptyStateClick are handled; every other effect is dropped.
    HandleEffects(viewModel.effects) { event ->
        when (event) {
            is FollowingListsEvent.OnRowClick -> {
                teamsDriversSelectionInfo.onFavouriteChanged(event.isSaveEnable)
            }

            FollowingListsEvent.OnEmptyStateClick -> onBack()

            else -> Unit
        }
    }

    FollowingContent(
        modifier = modifier,
        state = state.value,
        isSaveEnable = isSaveEnable,
        onAction = viewModel::setAction,
        allowUnfollow = allowUnfollow,
    )
}

@Composable
fun FollowingContent(
    modifier: Modifier = Modifier,
    state: FollowingScreenState<out FavouriteEntity>,
    isSaveEnable: Boolean,
    allowUnfollow: Boolean,
    onAction: (FollowingListEvent) -> Unit
) {
    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Order matters: loading wins over error, so an error shows only once isLoading is
            // false; with neither set, the list is shown even when data is empty.
            when {
                state.isLoading -> EmptyListPlaceholder()
                state.error != null -> ErrorContent(
                    error = state.error,
                    onAction = onAction
                )

                else -> FollowingList(state, isSaveEnable, allowUnfollow, onAction)
            }
        }
    }
}

@Composable
fun ErrorContent(error: ErrorType, onAction: (FollowingListEvent) -> Unit) {
    // Keyed on onAction, so the retry callback keeps the same instance while onAction is
    // unchanged.
    ErrorView(
        errorType = error,
        onRetry = remember(onAction) { RefreshActionCallback(onAction) }
    )
}

@Composable
fun FollowingItemRow(
    entity: FavouriteEntity,
    isSelected: Boolean,
    onToggle: (Boolean) -> Unit
) {
    val urlProvider = UrlProviderLocal.current
    // Favourites get the star icon and the sweep gradient; any other entity gets the check icon
    // and no brush.
    val icon = if (entity.isFavourite) R.drawable.ic_favourite_star else R.drawable.ic_check
    val brush = if (entity.isFavourite) AppColors.SweepGradient else null

    when (entity) {
        is FavouriteEntity.Driver -> {
            val driver = entity.driver
            val onClick = remember(onToggle) { BooleanActionForwarder(onToggle) }
            DriverTeamCard(
                firstName = driver.firstName,
                lastName = driver.lastName,
                photoUrl = driver.profileImageUrl,
                teamBadgeUrl = urlProvider.teamBadgeUrl(driver.teamEntity.id),
                teamColor = hexToColor(driver.teamEntity.teamColorHex.primary),
                isSelected = isSelected,
                ctaIconRes = icon,
                ctaBrush = brush,
                onClick = onClick,
            )
        }

        is FavouriteEntity.Team -> {
            val team = entity.team
            val onClick = remember(onToggle) { BooleanToggleForwarder(onToggle) }
            TeamRowWithCta(
                teamName = team.name,
                teamBadgeUrl = team.teamLogo,
                isSelected = isSelected,
                ctaIconRes = icon,
                ctaBrush = brush,
                onClick = onClick,
            )
        }
    }
}

@Composable
fun EmptyListPlaceholder() {
    LazyColumn(
        contentPadding = PaddingValues(bottom = 64.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Emits one item with no content, so the loading state shows an empty list with the same
        // padding and spacing as FollowingList.
        items(1) {
        }
    }
}

@Composable
fun FollowingList(
    state: FollowingScreenState<out FavouriteEntity>,
    isSaveEnable: Boolean,
    allowUnfollow: Boolean,
    onAction: (FollowingListEvent) -> Unit
) {
    Box {
        LazyColumn(
            contentPadding = PaddingValues(bottom = 64.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Rows are keyed by id so Compose keeps per-row state when the list reorders;
            // duplicate ids make LazyColumn throw.
            itemsIndexed(state.data, key = { _, item -> item.data.id }) { index, item ->
                val (navVisible, ctaVisible, isClickable) = if (isSaveEnable) Triple(false, true, true)
                else {
                    // The three flags are navigation visible, CTA visible and clickable. Unfollow
                    // mode shows the CTA but locks selected rows; for example, isSaveEnable false,
                    // allowUnfollow true and item.selected true give (false, true, false). Without
                    // unfollow, navigation shows and the CTA is hidden.
                    if (allowUnfollow) {
                        Triple(false, true, !item.selected)
                    } else Triple(true, false, true)
                }

                // The star appears for favourites and, in unfollow mode, for unselected rows.
                // Corners are rounded on the first and last rows, so a one-row list rounds its
                // only row.
                DriverTeamCard(
                    modelData = item.data,
                    ctaIconRes = if (item.data.isFavourite || (allowUnfollow && !item.selected))
                            R.drawable.ic_favourite_star
                        else
                            R.drawable.ic_check,
                    isClickable = isClickable,
                    isSelected = item.selected,
                    autoScrollToTeams = false,
                    roundedCorner = index == 0 || index == state.data.lastIndex,
                    navigationVisible = navVisible,
                    ctaVisible = ctaVisible,
                    onClick = onAction,
                    onCtaClick = onAction
                )
            }
        }
    }
}
