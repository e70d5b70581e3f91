/*
 * Shows the account-deletion screen and turns the view model's state and effects into UI and
 * navigation. DeleteAccountScreen resolves the view model, collects its state flow and hands the
 * state to DeleteAccountContent. That content's button sends DeleteAccountAndSignOut, carrying the
 * parent activity as its context. Effects drive navigation: Success pops the main back stack, and
 * Failure pushes the confirmation item. While state.isLoading is true, a loading indicator is
 * shown and the button is disabled.
 */
package com.calvodex.formulae.main.screens.more.myaccount.delete

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.common.base.buttons.FeButton
import com.calvodex.formulae.common.base.components.StringText as FeText
import com.calvodex.formulae.common.base.compositions.LocalAppNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.push
import com.calvodex.formulae.common.items.ItemWithIcon
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common.utils.toUiText
import com.calvodex.formulae.common_resources.theme.FeColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.main.navigation.more.MoreNavigationItem

/**
 * The default argument builds the view model from the nearest ViewModelStoreOwner through a Hilt
 * factory; a caller can pass its own instance instead.
 */
@Composable
fun DeleteAccountScreen(
    viewModel: DeleteAccountViewModel = run {
        // checkNotNull throws IllegalStateException with this message when the composition
        // provides no owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // With a null key the view model is keyed by its class, so each recomposition under the
        // same owner gets the same instance.
        viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            key = null,
            factory = createHiltViewModelFactory(viewModelStoreOwner),
        )
    },
) {
    // collectAsState recomposes whenever the flow emits, so the coroutine's loading true/false
    // updates reach the indicator and the button.
    val state by viewModel.stateFlow.collectAsState()
    // The activity becomes the Context carried by the delete action built in DeleteClickHandler.
    val activity = LocalParentActivity.current
    val toolbarController = LocalToolbarController.current
    val navigator = LocalAppNavigator.current
    val navController = LocalMainNavController.current

    // This runs on every resume, so each time the screen comes back the toolbar's onNavigate is
    // set again to a handler bound to this view model.
    HandleLifeCycle(
        onResume = {
            toolbarController.onNavigate = DeleteAccountNavigationHandler(viewModel)
        },
    )

    HandleEffects(
        flow = viewModel.effects,
    ) {
        // After a successful deletion the coroutine emits NavigateAwayEffectProvider, which yields
        // Failure, so that path ends at the confirmation item. Success comes only from
        // CloseEffectProvider.
        when (it) {
            DeleteAccountResult.Success.INSTANCE -> navController.popBackStack()
            DeleteAccountResult.Failure.INSTANCE -> navigator.push(
                MoreNavigationItem.DeleteAccountConfirmationItem.instance,
                popToInitial = true
            )
        }
    }

    // onAction is the view model's setAction, so clicks feed actions straight into the view model.
    DeleteAccountContent(
        activity = activity,
        state = state,
        onAction = viewModel::setAction,
    )
}

/**
 * Stateless layout: everything shown comes from state and string resources, and user input leaves
 * only through onAction.
 */
@Composable
fun DeleteAccountContent(
    activity: Context,
    state: DeleteAccountState,
    onAction: (action: DeleteAccountAction) -> Unit,
) {
    // This is false while a deletion runs, which disables the button so another tap cannot send a
    // second delete action.
    val isIdleState = !state.isLoading

    Scaffold { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(FeColors.White),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.delete_account_title),
                    color = FeColors.DarkBlue,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.FeSansMaxi,
                    textAlign = TextAlign.Start,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 22.sp,
                    ),
                )

                Spacer(modifier = Modifier.height(24.dp))

                FeText(
                    text = stringResource(id = R.string.delete_account_description),
                    color = FeColors.Primary,
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamilies.FeSansMini,
                    ),
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The four benefit rows differ only in their label. A 19 dp gap follows each of
                // the first three, and the last gets 24 dp before the confirmation text.
                ItemWithIcon(
                    label = R.string.delete_account_plus_1,
                    iconTint = FeColors.Blue,
                    labelColor = FeColors.Primary,
                )

                Spacer(modifier = Modifier.height(19.dp))

                ItemWithIcon(
                    label = R.string.delete_account_plus_2,
                    iconTint = FeColors.Blue,
                    labelColor = FeColors.Primary,
                )

                Spacer(modifier = Modifier.height(19.dp))

                ItemWithIcon(
                    label = R.string.delete_account_plus_3,
                    iconTint = FeColors.Blue,
                    labelColor = FeColors.Primary,
                )

                Spacer(modifier = Modifier.height(19.dp))

                ItemWithIcon(
                    label = R.string.delete_account_plus_4,
                    iconTint = FeColors.Blue,
                    labelColor = FeColors.Primary,
                )

                Spacer(modifier = Modifier.height(24.dp))

                FeText(
                    text = stringResource(id = R.string.delete_account_plus_confirmation),
                    color = FeColors.DarkBlue,
                    style = MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.FeSansMini,
                    ),
                )

                // Slides the indicator in above the button when isLoading becomes true and out
                // when it becomes false.
                AnimatedVisibility(
                    visible = state.isLoading,
                ) {
                    LoadingIndicator()
                }

                // A new click handler is built on each recomposition from the current activity and
                // onAction.
                FeButton(
                    text = stringResource(id = R.string.delete_account_plus_confirmation_btn).toUiText(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    enabled = isIdleState,
                    unselectedContainerColor = FeColors.White,
                    selectedContainerColor = FeColors.Blue,
                    onClicked = DeleteClickHandler(activity, onAction),
                )
            }
        }
    }
}
