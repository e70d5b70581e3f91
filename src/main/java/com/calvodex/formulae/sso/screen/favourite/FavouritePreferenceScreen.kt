/*
 * Renders the onboarding step labelled step 5 of 5, where a favourite driver is picked, and turns
 * view-model effects into navigation or a save. Taps in FavouriteDriversContent go to
 * model.setAction. The view model answers through model.effects, which HandleEffects routes to the
 * back stack, the Welcome destination or a save request.
 */
package com.calvodex.formulae.sso.screen.favourite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.utils.HandleEffects
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.sso.items.StepNavBar
import com.calvodex.formulae.sso.navigation.SsoDestination
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.SaveFavouritesScreen

@Composable
internal fun FavouriteDriverPreferenceScreen(
    model: FavouriteDriverPreferenceViewModel = hiltViewModel()
) {
    val nav = LocalFeatureNavigator.current
    val navController = LocalMainNavController.current
    val analytics = LocalAnalytics.current
    // Remembered so one instance survives recomposition. It is handed to SaveFavouritesScreen as
    // teamsDriversSelectionInfo and read back in the Finish branch, so both share the same driver
    // selection.
    val screenCallbacks = remember { ScreenCallbacks() }

    HandleEffects(model.effects) { effect ->
        when (effect) {
            is FavouriteDriverEffect.Back -> navController.popBackStack()
            is FavouriteDriverEffect.OnNext -> {
                nav.navigate(SsoDestination.Welcome(effect.firstName), false)
            }

            is FavouriteDriverEffect.Finish -> {
                // Saves the driver currently marked as favourite, if any
                val favouriteDriver =
                    screenCallbacks.driversProvider.invoke().firstOrNull { it.isFavourite }
                // Finish leads to a second action rather than navigation. The favourite is the
                // first driver with isFavourite set, or null if none is marked.
                model.setAction(FavouriteDriverAction.SaveFavourite(favouriteDriver))
            }

            // Effects are nullable here, and a null effect is ignored.
            null -> Unit
        }
    }

    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode36)
    }

    FavouriteDriversContent(
        onAction = model::setAction,
        screenCallbacks = screenCallbacks
    )
}

@Composable
internal fun FavouriteDriversContent(
    onAction: (action: FavouriteDriverAction) -> Unit,
    screenCallbacks: ScreenCallbacks,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
    ) {
        // Back and Skip only dispatch actions, and the resulting navigation comes back later as an
        // effect.
        StepNavBar(
            stepText = stringResource(R.string.step_5_of_5),
            onNavBack = { onAction(FavouriteDriverAction.Back) },
            onSkipClick = { onAction(FavouriteDriverAction.Skip) }
        )
        // Save is mapped to Next rather than SaveFavourite, so the list is persisted only through
        // the Finish branch above. This viewModel is a second Hilt view model, separate from
        // model.
        SaveFavouritesScreen(
            title = stringResource(R.string.onboarding_favourite_driver_title),
            description = stringResource(R.string.onboarding_favourite_driver_description),
            teamsDriversSelectionInfo = screenCallbacks,
            viewModel = hiltViewModel<FavouriteDriversViewModel>(),
            onSaveClick = { onAction(FavouriteDriverAction.Next) }
        )
    }
}
