/*
 * Renders the favourite drivers or teams selection screen and wires it to a
 * FavouriteListViewModel. SaveFavouritesScreen collects the view model's state, publishes a
 * selection provider and refresh hook into a shared ScreenCallbacks object, and maps one-off
 * effects to caller callbacks. FavouritesContent then picks one of three bodies (a loader, an
 * error view or the item list) from the state. Every user interaction flows back as a
 * FavouriteListAction through viewModel::setAction, so the view model owns all selection and save
 * state and these composables only read it.
 */
package com.calvodex.formulae.teams_drivers_common.screens.favouriteLists

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as PrimaryButton
import com.calvodex.formulae.common.base.components.StringText as StyledText
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common.extensions.hexToColor
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource as uiTextOf
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.common_resources.theme.AppColors.Disabled
import com.calvodex.formulae.teams_drivers_common.components.DriverTeamCard
import com.calvodex.formulae.teams_drivers_common.components.FavouriteTeamItem
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.teams_drivers_domain.entity.SelectionDataEntity

@Composable
public fun SaveFavouritesScreen(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    teamsDriversSelectionInfo: ScreenCallbacks,
    viewModel: FavouriteListViewModel<*>,
    showTabBar: Boolean = false,
    hasImageRoundDown: Boolean = false,
    onSaveClick: () -> Unit
) {
    val state = viewModel.stateFlow.collectAsState()
    // The State returned by collectAsState is the same object across recompositions, so this
    // lambda is built once. It reads state.value only when invoked, so a caller of driversProvider
    // gets the selections current at call time, not at composition time.
    val getCurrentSelections = remember(state) {
        {
            state.value.data.map { item ->
                SelectionDataEntity(item.data.id, item.data.tla, item.selected)
            }
        }
    }
    // These assignments run on every recomposition and overwrite whatever the shared
    // ScreenCallbacks held before. The last composed screen therefore owns the provider and the
    // refresh hook.
    teamsDriversSelectionInfo.driversProvider = getCurrentSelections
    teamsDriversSelectionInfo.onRefresh = {
        viewModel.setAction(FavouriteListAction.BackAction)
    }
    HandleEffects(viewModel.effects) { effect ->
        if (effect == FavouriteListsEvent.OnAddClick) {
            // This reads viewModel.state when the effect arrives, not the collected snapshot. The
            // flag passed on is therefore the view model's latest value.
            teamsDriversSelectionInfo.onFavouriteChanged.invoke(viewModel.state.saveEnabled)
        } else if (effect is FavouriteListsEvent.OnRemoveClick) {
            onSaveClick.invoke()
        }
    }
    FavouritesContent(
        modifier,
        title,
        description,
        showTabBar,
        hasImageRoundDown,
        state.value,
        viewModel::setAction
    )
}

@Composable
public fun FavouritesContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    showTabBar: Boolean,
    hasImageRoundDown: Boolean,
    viewState: FavouriteListScreenState<*>,
    onAction: (FavouriteListAction) -> Unit
) {
    // Loading is checked before error, so a state with both isLoading set and an error non-null
    // shows only the loader.
    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Column(modifier = Modifier.fillMaxSize()) {
            TitleAndDescription(title, description)
            if (viewState.isLoading) {
                AnimatedLoader()
            } else if (viewState.error != null) {
                ErrorContent(viewState.error, onAction)
            } else {
                FavouriteItemList(viewState, showTabBar, hasImageRoundDown, onAction)
            }
        }
    }
}

@Composable
public fun ErrorContent(error: ErrorType, onAction: (FavouriteListAction) -> Unit) {
    // Retrying sends NoneAction; any reload it causes is up to the view model.
    ErrorView(errorType = error, onRetry = { onAction(FavouriteListAction.NoneAction) })
}

@Composable
public fun FavouriteItem(favourite: FavouriteEntity, isSelected: Boolean, onChange: (Boolean) -> Unit) {
    val entity = favourite
    val onItemSelected = onChange
    // This reads the composition-local URL provider, so a driver card can build its team badge URL
    // from the driver's team id.
    val urlProvider = LocalUrlProvider.current
    when (entity) {
        is FavouriteEntity.Driver -> {
            val driver = entity.driver
            // The card's colour comes from the team's primary hex colour, not from the driver. The
            // selected and unselected states use the filled and empty star drawables.
            DriverTeamCard(
                driver.firstName,
                driver.lastName,
                driver.profileImageUrl,
                urlProvider.teamBadgeUrl(driver.teamEntity.id),
                hexToColor(entity.driver.teamEntity.teamColorHex.primary),
                isSelected,
                R.drawable.ic_favourite_star,
                R.drawable.ic_favourite_star_empty,
                onCTAClick = { onItemSelected(it) }
            )
        }
        is FavouriteEntity.Team -> {
            val team = entity.team
            // This uses the same star drawables as the driver card, so both kinds of row show
            // selection the same way.
            FavouriteTeamItem(
                team.name,
                team.teamLogo,
                isSelected,
                R.drawable.ic_favourite_star,
                R.drawable.ic_favourite_star_empty,
                onFavouriteClick = { onItemSelected(it) }
            )
        }
    }
}

@Composable
public fun TitleAndDescription(title: String, description: String) {
    Column {
        StyledText(
            text = title,
            color = AppColors.DarkBlue,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.FeSansMaxi,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 28.sp)
        )
        // The title has 12dp of space below it, and the whole header block has 26dp before the
        // loader, error or list that follows.
        Spacer(Modifier.height(12.dp))
        StyledText(
            text = description,
            color = AppColors.Grey,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.FeSansMini,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 20.sp)
        )
        Spacer(Modifier.height(26.dp))
    }
}

@Composable
public fun AnimatedLoader() {
    // Remembered state resets when the loader leaves composition. Each new loading phase starts
    // hidden and animates in again.
    var visible by remember { mutableStateOf(false) }
    // Flips the state after the first composition so the loader animates in
    LaunchedEffect(Unit) {
        visible = true
    }
    AnimatedVisibility(visible = visible) {
        CircularProgressIndicator()
    }
}

@Composable
public fun FavouriteItemList(
    viewState: FavouriteListScreenState<*>,
    showTabBar: Boolean,
    shouldUserSelectFavourite: Boolean,
    onAction: (FavouriteListAction) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 64dp bottom padding is more than the 40dp button plus its 16dp bottom offset (56dp).
        // This lets the last rows scroll clear of the overlaid button.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 64.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The row callback ignores the selected value it receives and sends only the item's
            // id. Whether the row toggles is decided by the view model.
            items(viewState.data) { item ->
                FavouriteItem(item.data, item.selected) { selected ->
                    onAction(FavouriteListAction.OnRowClick(item.data.id))
                }
            }
        }
        // The label reads no_favourite_text only when showTabBar is true and no favourites exist;
        // otherwise it reads save_text. The button is disabled whenever shouldUserSelectFavourite
        // is true, because FavouritesContent passes hasImageRoundDown into that parameter. It is
        // also disabled while loading, although this list is only composed when isLoading is
        // false. The colours switch on hasFavourites alone: blue on white when favourites exist,
        // and white with the Disabled colour otherwise. A click sends BackAction, the same action
        // the refresh hook sends.
        PrimaryButton(
            text = uiTextOf(
                if (showTabBar && !viewState.hasFavourites) R.string.no_favourite_text else R.string.save_text
            ),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .height(40.dp)
                .width(150.dp),
            enabled = !(shouldUserSelectFavourite || viewState.isLoading),
            backgroundColor = if (viewState.hasFavourites) AppColors.Blue else AppColors.White,
            contentColor = if (viewState.hasFavourites) AppColors.White else Disabled,
            onClick = { onAction(FavouriteListAction.BackAction) }
        )
    }
}
