/*
 * Builds the screen for editing favourite drivers or teams. EditFavouriteScreen collects the view
 * model's state and turns toolbar, back, sign-in and favourite-change input into view-model
 * actions. It also turns the view model's effects into navigation, a sign-in modal, a save request
 * or a snackbar. EditFavouriteContent draws the scaffold and picks the driver or team list from
 * isDriverSection. One remembered ScreenCallbacks is shared by both: the screen sets its change
 * callback and reads driversProvider when saving, and the list screen receives the same object.
 */
package com.calvodex.formulae.teams_drivers.screens.editFavourite

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics as LocalAppAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking as TrackScreenView
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.teams_drivers.screens.editFavourite.EditFavouriteEvent as EditFavouriteEffect
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common_resources.theme.AppColors.White as StatusBarBackground
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteListViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteTeamsViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.SaveFavouritesScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun EditFavouriteScreen(model: EditFavouriteViewModel = hiltViewModel()) {
    // Each new state recomposes the screen; isDriverSection and isSaveSuccess below are read from
    // it.
    val uiState by model.stateFlow.collectAsState()
    val mainNavController = LocalMainNavController.current
    val toolbarController = LocalToolbarController.current
    val featureNavigator = LocalFeatureNavigator.current
    val modalNavigator = LocalIntentNavigator.current
    val analytics = LocalAppAnalytics.current

    // Runs on every recomposition, so the status bar colour is set again each time.
    rememberSystemUiController().setStatusBarColor(StatusBarBackground)

    val scaffoldState = rememberScaffoldState()

    // Remembered so that the callback set below and the object handed to the list screen stay the
    // same instance across recompositions. Any favourite change sends Retry and ignores the
    // changed value.
    val screenCallbacks = remember { ScreenCallbacks() }
    screenCallbacks.onFavouriteChanged = { _ -> model.setAction(EditFavouriteAction.Retry) }

    // Set on each resume, so the toolbar's navigate events reach this model whenever the screen
    // comes back to the foreground.
    HandleLifeCycle(
        onResumeAction = { toolbarController.onNavigate = NavigationEventHandler(model) }
    )

    // Back does not pop directly; the pop happens only when the OnGoBack effect arrives.
    BackHandler { model.setAction(EditFavouriteAction.Dismiss) }

    // A result with no data sends nothing; with data but no extra, the sign-in flag reads as
    // false.
    val signInResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            result.data?.let { data ->
                model.setAction(
                    EditFavouriteAction.SignInResult(data.getBooleanExtra("sign_in_success", false))
                )
            }
        }
    HandleEffects(model.effects) { event ->
        when (event) {
            is EditFavouriteEffect.OnGoBack -> {
                // Written before popBackStack into the previous entry's saved state, where the
                // edit-following screen reads it.
                mainNavController.previousBackStackEntry?.savedStateHandle?.set(
                    "should_reload",
                    event.shouldReload,
                )
                mainNavController.popBackStack()
            }

            EditFavouriteEffect.Edit -> Unit

            is EditFavouriteEffect.Cancel -> {
                // The list is read from driversProvider at the moment the effect is handled, not
                // when the screen was composed.
                model.setAction(EditFavouriteAction.SaveFavourite(screenCallbacks.driversProvider()))
            }

            // The modal uses the launcher above, so its outcome returns to the model as
            // SignInResult.
            EditFavouriteEffect.Confirm ->
                modalNavigator.launchModal(
                    destination =
                        SsoWelcomeModalDestination(
                            SsoWelcomeModalDestination.WelcomeModalData(true)
                        ),
                    launcher = signInResultLauncher,
                )

            // The effect lambda's receiver serves as the scope; Submit is sent only once the
            // snackbar has gone.
            EditFavouriteEffect.Dismiss -> ShowSnackbarEffect(this, scaffoldState) { model.setAction(EditFavouriteAction.Submit) }
            null -> Unit
        }
    }

    // The tracked screen name follows isDriverSection, so drivers and teams are reported
    // separately.
    // The edit screens are tracked as the account flow's favourite driver/team steps (their codes there).
    TrackScreenView {
        analytics.trackScreen(
            if (uiState.isDriverSection) AnalyticsEvent2.EventCode36
            else AnalyticsEvent2.EventCode34
        )
    }

    EditFavouriteContent(
        uiState = uiState,
        scaffoldState = scaffoldState,
        onAction = model::setAction,
        screenCallbacks = screenCallbacks,
    )
}

@Composable
fun EditFavouriteContent(
    uiState: EditFavouriteScreenState,
    scaffoldState: ScaffoldState,
    onAction: (EditFavouriteAction) -> Unit,
    screenCallbacks: ScreenCallbacks,
) {
    // The host ignores the snackbar's own message and draws from uiState, so the text follows
    // isSaveSuccess at the time it is shown.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(it, Modifier.padding(bottom = 64.dp)) { EditSnackbarContent(uiState) }
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            val modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            val title =
                stringResource(
                    if (uiState.isDriverSection) R.string.onboarding_favourite_driver_title
                    else R.string.onboarding_favourite_team_title
                )
            val description =
                stringResource(
                    if (uiState.isDriverSection) R.string.onboarding_favourite_driver_description
                    else R.string.onboarding_favourite_team_description
                )
            // Switching isDriverSection changes which view model is fetched and passed to the
            // list.
            val listViewModel: FavouriteListViewModel<*> =
                if (uiState.isDriverSection) hiltViewModel<FavouriteDriversViewModel>()
                else hiltViewModel<FavouriteTeamsViewModel>()
            // A new invoker is made only when the onAction instance changes; a save click sends
            // Dismiss.
            val onCancel = remember(onAction) { ActionInvoker(onAction) }
            SaveFavouritesScreen(
                modifier,
                title,
                description,
                screenCallbacks,
                listViewModel,
                onSaveClick = onCancel,
            )
        }
    }
}
