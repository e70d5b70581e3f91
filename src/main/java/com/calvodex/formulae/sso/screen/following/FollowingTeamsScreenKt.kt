/*
 * Shows a sign-up step where the user chooses teams to follow, with skip and save controls above
 * and below an embedded selection list. FollowingTeamsPreferencesScreen collects the view model's
 * state and its one-shot effects, turns effects into navigation or a save action, and passes a
 * single action callback down to stateless content. One remembered ScreenCallbacks object joins
 * the embedded list, which has its own view model, to this screen: its onFavouriteChanged forwards
 * to the preferences view model, and its driversProvider is read when a save is triggered. The
 * system back button is swallowed, so the user leaves only through skip or save.
 */
package com.calvodex.formulae.sso.screen.following

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.sso.navigation.SsoDestination
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingListScreen
import com.calvodex.formulae.teams_drivers_common.screens.followingLists.FollowingTeamsViewModel

@Composable
fun FollowingTeamsPreferencesScreen(viewModel: FollowingTeamsPreferencesViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on each new state; that state decides whether the save
    // button is enabled.
    val state by viewModel.stateFlow.collectAsState()
    val navigator = LocalFeatureNavigator.current
    val analytics = LocalAnalytics.current

    // remember keeps one callbacks instance across recompositions, so the list composable and the
    // Loaded effect below work on the same object; a fresh instance per composition would drop
    // anything stored on it.
    val dataHandler = remember { ScreenCallbacks() }
    // Reassigned on every composition so it always targets the current view model
    dataHandler.onFavouriteChanged = { item ->
        viewModel.setAction(FollowingAction.OnItemSelected(item))
    }

    // An empty handler consumes back presses, so the back button does nothing on this step.
    BackHandler {}

    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            is FollowingState.Failed -> {
                // A Failed effect still moves the flow forward to the driver step rather than
                // staying here.
                navigator.navigate(
                    SsoDestination.FollowingDriverDestination,
                    false
                )
            }

            is FollowingState.Loaded -> {
                // The selection is read from driversProvider when the Loaded effect arrives, not
                // captured earlier, so the save action carries the list's latest contents.
                viewModel.setAction(
                    FollowingAction.OnSaveFollowings(
                        dataHandler.driversProvider.invoke()
                    )
                )
            }

            is FollowingState.Empty -> {
                // An Empty effect skips ahead to the favourite-team step.
                navigator.navigate(
                    SsoDestination.FavouriteTeamDestination,
                    false
                )
            }

            // The when also covers a null effect, which is ignored.
            null -> Unit

        }
    }

    // Records this screen's analytics event through the tracking helper.
    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode33)
    }

    // The method reference lets the content layers send actions without holding the view model.
    FollowingTeamsContentHost(state, dataHandler, viewModel::setAction)
}


@Composable
fun FollowingTeamsContentHost(
    state: TeamsPreferencesState,
    entity: ScreenCallbacks,
    onAction: (FollowingAction) -> Unit
) {

    // Only reorders arguments; all layout lives in FollowingTeamsContent.
    FollowingTeamsContent(state, onAction, entity)

}


@Composable
fun FollowingTeamsContent(
    state: TeamsPreferencesState,
    onAction: (FollowingAction) -> Unit,
    entity: ScreenCallbacks,
) {
    // A Box is used so the save button can sit over the bottom of the column instead of following
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            Spacer(modifier = Modifier.height(24.dp))
            // The skip label is right-aligned and sends OnContinue; what happens next is decided
            // by the view model.
            StringText(
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(onClick = {
                        onAction.invoke(FollowingAction.OnContinue)
                    }),
                text = stringResource(R.string.skip),
                color = AppColors.Blue,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
                style = LocalTextStyle.current.copy(lineHeight = 32.sp),
                fontFamily = FontFamilies.FeSansMaxi
            )

            Spacer(modifier = Modifier.height(22.dp))

            // The step label is uppercased with the current locale list, so casing follows the
            // user's locale rules.
            StringText(
                text = stringResource(R.string.step_2_of_5).toUpperCase(LocaleList.current),
                color = AppColors.Blue,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = LocalTextStyle.current.copy(lineHeight = 20.sp),
                fontFamily = FontFamilies.FeSansMidi
            )


            Spacer(modifier = Modifier.height(8.dp))

            StringText(
                text = stringResource(R.string.follow_teams),
                color = AppColors.DarkBlue,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = LocalTextStyle.current.copy(lineHeight = 28.sp),
                fontFamily = FontFamilies.FeSansMaxi
            )

            Spacer(modifier = Modifier.height(12.dp))
            StringText(
                text = stringResource(R.string.follow_teams_description),
                color = AppColors.Primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = LocalTextStyle.current.copy(lineHeight = 20.sp),
                fontFamily = FontFamilies.FeSansMini
            )


            Spacer(modifier = Modifier.height(26.dp))



            // The list gets its own Hilt view model, separate from the preferences one; the shared
            // callbacks object is the only link between them in this code.
            FollowingListScreen(
                viewModel = hiltViewModel<FollowingTeamsViewModel>(),
                teamsDriversSelectionInfo = entity
            )
        }

        // Enabled only while state.isSaveEnabled is true. A click dispatches
        // FollowingAction.OnBack, while the selection itself is sent through OnSaveFollowings when
        // the Loaded effect arrives.
        AppResourceButtonWithIcon(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.BottomCenter)
                .height(40.dp)
                .width(150.dp),
            text = ofResource(R.string.save_text),
            enabled = state.isSaveEnabled,
            contentColor = AppColors.White,
            backgroundColor = AppColors.Blue,
            onClick = {
                onAction.invoke(FollowingAction.OnBack)
            })
    }
}
