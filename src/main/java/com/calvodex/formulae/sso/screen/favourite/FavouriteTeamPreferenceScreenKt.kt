/*
 * Onboarding step where the user picks a favourite team; the screen reacts to view-model effects
 * and lays out the step UI. One remembered ScreenCallbacks object is shared by the effect handler
 * and the content: the content's list fills it, and a Loaded effect reads the flagged entry from
 * it to send SaveFavourite. Empty moves forward to the following-driver destination, and Failed
 * pops the main back stack. Back, Skip and Next from the UI all go to the same view model through
 * setAction.
 */
package com.calvodex.formulae.sso.screen.favourite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.sso.items.StepNavBar
import com.calvodex.formulae.sso.navigation.SsoDestination
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteTeamsViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.SaveFavouritesScreen

@Composable
fun FavouriteTeamPreferenceScreen(
    model: FavouriteTeamPreferenceViewModel = hiltViewModel(),
) {
    val featureNavigator = LocalFeatureNavigator.current
    val navController = LocalMainNavController.current
    val analytics = LocalAnalytics.current
    // Remembered so recomposition keeps the same instance; a fresh one would drop the provider the
    // list filled in.
    val callbacks = remember { ScreenCallbacks() }

    HandleEffects(model.effects) { effect ->
        when (effect) {
            is FavouriteState.Loaded -> {
                // Saves the selected team, or null when nothing is selected
                val selectedDriver = callbacks.driversProvider.invoke().firstOrNull { it.isFavourite }
                model.setAction(FavouriteListAction.SaveFavourite(selectedDriver))
            }

            is FavouriteState.Empty -> {
                featureNavigator.navigate(SsoDestination.FollowingDriverDestination, false)
            }

            is FavouriteState.Failed -> {
                navController.popBackStack()
            }

            // A null effect is ignored.
            null -> Unit
        }
    }

    HandleScreenTracking {
        // HandleScreenTracking wraps the screen-view event sent to the analytics taken from
        // composition.
        analytics.trackScreen(AnalyticsEvent2.EventCode34)
    }

    FavouriteTeamPreferenceContent(
        onAction = model::setAction,
        callbacks = callbacks,
    )
}

@Composable
fun FavouriteTeamPreferenceContent(
    onAction: (FavouriteListAction) -> Unit,
    callbacks: ScreenCallbacks,
) {
    Column(modifier = Modifier
        .padding(horizontal = 12.dp))
    {
        StepNavBar(
            stepText = stringResource(R.string.step_3_of_5),
            onNavBack = { onAction(FavouriteListAction.Back) },
            onSkipClick = { onAction(FavouriteListAction.Skip) },
        )
        // The list gets its own FavouriteTeamsViewModel from Hilt, separate from the screen's
        // model, and shares selections only through callbacks.
        SaveFavouritesScreen(
            title = stringResource(R.string.onboarding_favourite_team_title),
            description = stringResource(R.string.onboarding_favourite_team_description),
            teamsDriversSelectionInfo = callbacks,
            viewModel = hiltViewModel<FavouriteTeamsViewModel>(),
            onSaveClick = { onAction(FavouriteListAction.Next) },
        )
    }
}
