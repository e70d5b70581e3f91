/*
 * Builds the My Account screen in Compose and connects it to its view model. MyAccountScreen
 * resolves the view model, collects its state flow and reacts to its one-off effects, then hands
 * the state and the setAction reference to MyAccountContent. The content side holds no state of
 * its own: each click, selection or dialog dismissal becomes a MyAccountState action built by a
 * small handler object and sent back through onAction. The reset-password dialog is shown purely
 * from uiState.openDialog, so it closes only after the view model handles the dismiss action and
 * emits a new state.
 */
package com.calvodex.formulae.main.screens.more.myaccount

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.handleScreenTracking
import com.calvodex.formulae.common.base.components.ClickableText
import com.calvodex.formulae.common.base.components.ConfirmationDialog
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.base.values.IconValue
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.HandleLifeCycle
import com.calvodex.formulae.common.utils.createHiltViewModelFactory
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common.utils.ofText
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.common_resources.theme.FontFamilies
import com.calvodex.formulae.main.navigation.more.MoreNavigationItem
import com.calvodex.formulae.main.screens.more.myaccount.items.AccountDetailsScreen

@Composable
fun MyAccountScreen(
    // Hilt-backed view model bound to the current ViewModelStoreOwner
    model: MyAccountViewModel = run {
        // The default runs only when no model is passed; with no ViewModelStoreOwner in the
        // composition, checkNotNull throws IllegalStateException with the message below.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val factory = createHiltViewModelFactory(viewModelStoreOwner)
        // Factory and store come from the same owner, so later recompositions get the instance
        // already kept in that store instead of building a new one.
        viewModel(viewModelStoreOwner = viewModelStoreOwner, factory = factory)
    }
) {
    val viewModel = model
    // Every new value on stateFlow recomposes this function, and uiState always reads the latest
    // one.
    val uiState by viewModel.stateFlow.collectAsState()
    val context = LocalParentActivity.current
    val navHostController = LocalMainNavController.current
    val toolbarConfigsController = LocalToolbarController.current
    val analyticsManager: Analytics = LocalAnalytics.current

    // The lambda is reassigned on each recomposition; only a ForwardEvent sends ContentState, and
    // every other navigation event is ignored.
    toolbarConfigsController.onNavigate = { navDirection ->
        if (navDirection == NavigationEvent.ForwardEvent) {
            viewModel.setAction(MyAccountState.ContentState.instance)
        }
    }

    // Effects arrive separately from state and are routed by type here: a dismissal goes back to
    // the view model, logout clears analytics identity, and delete account logs a screen and
    // navigates.
    HandleEffects(effectFlow = viewModel.effects) { effect ->
        when (effect) {
            MyAccountEffect.DialogDismissed -> {
                viewModel.dismissDialog()
            }

            MyAccountEffect.LogoutFlow -> {
                // Clear the signed-out user from the analytics trackers
                val trackers = analyticsManager.analytics
                trackers.fdpEventTracker.removeUserIdentity()
                // Passing null to setUserId clears the user ID attached to later Firebase
                // Analytics events.
                trackers.firebaseService.firebaseAnalytics.setUserId(null)
            }
            MyAccountEffect.DeleteAccountFlow -> {
                analyticsManager.trackScreen(AnalyticsEvent2.FixedEventBase.EventCode13)
                // The route is the name of the DeleteAccountItem instance, so the navigation graph
                // has to register that same string.
                navHostController.navigate(
                    MoreNavigationItem.DeleteAccountItem.instance.name
                )
            }
        }
    }

    // Sends EmptyState as the resume action, with the view model as the key.
    HandleLifeCycle(key = viewModel, onResumeAction = {
        viewModel.setAction(MyAccountState.EmptyState.instance)
    })
    handleScreenTracking { analyticsManager.trackScreen(AnalyticsEvent2.FixedEventBase.EventCode11) }

    // Only the state, context and setAction are passed down, so all UI events reach the view model
    // as MyAccountState values.
    MyAccountContent(uiState, context, viewModel::setAction)
}

@Composable
fun MyAccountContent(
    uiState: MyAccountState2,
    context: Context,
    onAction: (MyAccountState) -> Unit
) {

    Scaffold(
        content = { padding ->
            LazyColumn(
                modifier = Modifier
                    .background(AppColors.Surface)
                    .padding(padding),
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                item {
                    val details = uiState.data.accountDetails
                    // remember keyed on onAction keeps one SectionClickHandler until onAction
                    // changes; tapping change password therefore dispatches SaveState.
                    val checkHandler = remember(onAction) { SectionClickHandler(onAction) }
                    AccountDetailsScreen(details = details, onChangePassword = checkHandler)
                }
                // The preferences (favourite driver, team and race, marketing consent) and the delete-account button.
                item(null, null, composableLambdaInstance(-756587574, true, AccountItemsBlock(uiState, onAction, 0)))
                // The delete-account block gets onAction directly; the first argument to
                // composableLambdaInstance is the key Compose uses for this lambda.
                item(null, null, composableLambdaInstance(1040862889, true, DeleteAccountItemBlock(0, onAction)))
            }
            ResetPasswordDialog(
                isSuccess = uiState.data.isResetPasswordSuccess,
                showDialog = uiState.openDialog,
                onAction = onAction
            )
        }
    )
}

@Composable
fun MyAccountActionButton(
    @StringRes label: Int,
    @DrawableRes icon: Int,
    onCLick: () -> Unit
) {
    // label is used three times: as the visible text, as the description, and formatted into
    // more_btn_my_account for text2.
    ClickableText(
        text = ofResource(label),
        fontFamily = FontFamilies.FeSansMaxi,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        description = stringResource(label),
        color = AppColors.Blue,
        icon = IconValue(painterResource(icon), 24, 12, 0f, AppColors.Blue, 18),
        backgroundColor = MaterialTheme.colors.surface,
        text2 = stringResource(R.string.more_btn_my_account, ofResource(label)),
        showDivider = false,
        isSelected = false,
        onClick = onCLick
    )
}

@Composable
fun ResetPasswordDialog(
    isSuccess: Boolean,
    showDialog: Boolean,
    onAction: (MyAccountState) -> Unit
) {
    // Nothing is composed while showDialog is false, which is how the dialog disappears once the
    // view model clears openDialog.
    if (showDialog) {
        val titleRes = ofText(stringResource(R.string.reset_password))
        // isSuccess only swaps the body: true shows the success text and false the failure text,
        // while the title is always reset password.
        val subtitleRes =
            if (isSuccess) R.string.reset_password_dialog_success_body else R.string.reset_password_dialog_fail_body
        val bodyRes = ofText(stringResource(subtitleRes))

        // Confirm, dismiss and cancel all dispatch the dismiss action, so the view model clears
        // showDialog.
        ConfirmationDialog(
            title = titleRes,
            body = bodyRes,
            subtitle = "",
            confirmText = stringResource(R.string.ok),
            onConfirm = remember(onAction) { DialogDismissHandler(onAction) },
            onDismiss = remember(onAction) { DialogDismissHandler(onAction) },
            onCancel = remember(onAction) { DialogDismissHandler(onAction) },
            dialogColor = AppColors.Disabled,
            showCancel = true
        )
    }
}
