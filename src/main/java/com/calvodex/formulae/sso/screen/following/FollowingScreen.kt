/*
 * Shows the drivers-following step of the sign-on flow and connects it to its view model and
 * navigation. State from the view model controls the save button. One remembered ScreenCallbacks
 * object sends list selections to the view model as OnItemSelected and later supplies the chosen
 * drivers. The effect handler turns each view-model effect into navigation or a follow-up action.
 * The save button only sends LoadDrivers. The selected list is read from
 * callbacks.driversProvider() only when the view model emits NavigateHomeEffect, so saving takes a
 * round trip through the view model.
 */
package com.calvodex.formulae.sso.screen.following

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sso.items.StepNavBar
import com.calvodex.formulae.sso.navigation.SsoDestination
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingListScreen

@Composable
internal fun FollowingPreferencesScreen(
    model: FollowingDriversPreferencesViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so every emission recomposes the body and updates isSaveEnabled.
    val state by model.stateFlow.collectAsState()
    val featureNavigator = LocalFeatureNavigator.current
    val mainNavController = LocalMainNavController.current
    val analytics = LocalAnalytics.current
    // Kept with remember so recompositions reuse one instance. The object handed to
    // FollowingListScreen is then the same one whose driversProvider is read when
    // NavigateHomeEffect arrives.
    val callbacks = remember {
        ScreenCallbacks()
    }
    // Forwards selection changes from the drivers list to the view model
    callbacks.onFavouriteChanged = { selected ->
        model.setAction(DriversPreferencesAction.OnItemSelected(selected))
    }

    // Consumes one-off effects from the view model, separately from the state flow.
    HandleEffects(
        model.effects,
    ) {
        when (it) {
            is DriversPreferencesEffect.Skip -> {
                // Skip leaves this step for the Welcome destination and carries the user's first
                // name from the effect.
                featureNavigator.navigate(
                    SsoDestination.Welcome(
                        it.firstName
                    ),
                    false
                )
            }
            DriversPreferencesEffect.NavigateHomeEffect -> {
                // This effect does not navigate. It reads the current selection from the list's
                // callbacks and sends it back to the view model as OnSaveFollowings.
                model.setAction(
                    DriversPreferencesAction.OnSaveFollowings(callbacks.driversProvider())
                )
            }
            // Back returns to the favourite-driver step instead of popping the stack.
            DriversPreferencesEffect.NavigateBackEffect -> featureNavigator.navigate(
                SsoDestination.FavouriteDriverDestination,
                false
            )

            // Done pops the main nav controller, not the feature navigator used by the other
            // branches.
            DriversPreferencesEffect.NavigateDoneEffect -> mainNavController.popBackStack()

            // A null effect is ignored.
            null -> Unit
        }
    }

    // Reports this screen to analytics under EventCode35.
    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode35)
    }

    // The content gets only state, callbacks and an action sink, so it never calls the view model
    // directly.
    FollowingStepContent(
        state,
        callbacks,
        model::setAction
    )
}


@Composable
internal fun FollowingStepContent(
    state: DriversPreferencesState,
    callbacks: ScreenCallbacks,
    onAction: (DriversPreferencesAction) -> Unit,
) {
    // Delegates unchanged; only the parameter order differs.
    FollowingStepBody(state, onAction, callbacks)
}

@Composable
internal fun FollowingStepBody(
    state: DriversPreferencesState,
    onAction: (DriversPreferencesAction) -> Unit,
    callbacks: ScreenCallbacks,
) {
    // A Box lets the save button sit at the bottom centre, layered over the scrolling column.
    Box(
        Modifier
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
        ) {
            // The nav bar's back arrow sends SaveDriversClicked, not a plain back action. Skip
            // sends SkipDrivers.
            StepNavBar(
                stepText = stringResource(R.string.step_4_of_5),
                onNavBack = { onAction(DriversPreferencesAction.SaveDriversClicked) },
                onSkipClick = { onAction(DriversPreferencesAction.SkipDrivers) },
            )
            StringText(
                text = stringResource(R.string.follow_drivers),
                fontSize = 24.sp,
                style = LocalTextStyle.current.copy(
                    lineHeight = 28.sp
                ),
                color = AppColors.DarkBlue,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.FeSansMaxi,
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(12.dp))
            StringText(
                text = stringResource(R.string.follow_drivers_description),
                fontSize = 14.sp,
                style = LocalTextStyle.current.copy(
                    lineHeight = 20.sp
                ),
                color = AppColors.Primary,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamilies.FeSansMini,
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(26.dp))
            // The list gets its own Hilt view model, separate from the screen's model. The two
            // exchange selections only through the shared callbacks.
            FollowingListScreen(
                teamsDriversSelectionInfo = callbacks,
                viewModel = hiltViewModel<FollowingDriversViewModel>()
            )
        }

        // Enabled only while state.isSaveEnabled is true. A click sends LoadDrivers rather than
        // saving directly.
        AppResourceButtonWithIcon(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .height(40.dp)
                .width(150.dp),
            text = R.string.save_text.ofResource(),
            contentColor = AppColors.White,
            enabled = state.isSaveEnabled,
            backgroundColor = AppColors.Blue,
            onClick = { onAction(DriversPreferencesAction.LoadDrivers) }
        )
    }
}
