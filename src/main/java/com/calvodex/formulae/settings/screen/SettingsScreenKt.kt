/*
 * Renders the settings screen from a SettingsViewModel. SettingsScreen collects the model's state,
 * wires toolbar back navigation and the deeplink callbacks, reacts to one-off effects, and passes
 * the state to SettingsContent. SettingsContent draws a background image and a scrollable column
 * with two toggles, and each user change goes back to the model as a SettingsAction through
 * model.setAction. The dialog's visibility comes from state.settingsDialogVisible, so the model
 * controls it rather than local UI state.
 */
package com.calvodex.formulae.settings.screen

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.components.ConfirmationDialog
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.base.navigation.NavigationCallbackHolder
import com.calvodex.formulae.common.base.values.ItemIconValues
import com.calvodex.formulae.common.extensions.toNavigator
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofResource
import com.calvodex.formulae.common_resources.theme.AppColors
import com.calvodex.formulae.push_notifications.entity.DeeplinkHandlerConfig
import com.calvodex.formulae.settings.items.ToggleItem
import com.calvodex.formulae.settings.screen.SettingsAction.BackPressedAction
import com.calvodex.formulae.settings.screen.SettingsAction.DeleteAccountClickedAction
import com.calvodex.formulae.settings.screen.SettingsAction.GeneralToggle
import com.calvodex.formulae.settings.screen.SettingsAction.LogoutClickedAction
import com.calvodex.formulae.settings.screen.SettingsAction.ShareToggle

@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new SettingsState, so the closures built below
    // capture the state current at that recomposition.
    val state by model.stateFlow.collectAsState()

    val analyticsTracker: Analytics = LocalAnalytics.current
    val navController = LocalMainNavController.current

    // remember keeps one config object across recompositions, while its provider is reassigned on
    // every recomposition so it always returns the latest preferences.
    val deeplinkHandlerConfig = remember { DeeplinkHandlerConfig() }
    val navigationCallbackHolder: NavigationCallbackHolder =
        LocalToolbarController.current
    val context = LocalContext.current
    val navigator = context.toNavigator()
    // The holder is shared through the toolbar composition local, so this assignment replaces any
    // earlier handler on every recomposition; only back events reach the model, and forward events
    // do nothing.
    navigationCallbackHolder.onNavigate = { event ->
        when (event) {
            NavigationEvent.BackEvent -> model.setAction(BackPressedAction)

            NavigationEvent.ForwardEvent -> {}
        }
    }

    deeplinkHandlerConfig.deeplinkProvider = {
        state.notificationPreferences
    }

    // The effect is keyed on isLoading, so it restarts only when loading changes, e.g. from true
    // to false once preferences arrive, and then passes that new value to onResult.
    LaunchedEffect(state.isLoading) {
        deeplinkHandlerConfig.onResult(state.isLoading)
    }

    // Effects are one-off signals kept apart from state: Idle pops this screen off the main back
    // stack, Ready opens the system settings, and any other effect is ignored.
    HandleEffects(
        effectFlow = model.effects
    ) { effect ->
        when (effect) {
            SettingsScreenState.Idle.INSTANCE -> navController.popBackStack()

            SettingsScreenState.Ready.INSTANCE -> {
                // Opens the system notification settings of this app
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, navigator.context.applicationContext.packageName)
                // The package extra tells the system which app's notification settings page to
                // open.
                navigator.context.startActivity(intent)
            }
            else -> Unit
        }
    }

    HandleScreenTracking {
        // Reports the screen view with a fixed event code through the analytics tracker taken from
        // the composition.
        analyticsTracker.trackScreen(AnalyticsEvent2.FixedEventBase.EventCode12)
    }

    SettingsContent(
        modifier = Modifier,
        state = state,
        onAction = { action -> model.setAction(action) },
        analyticsTracker = analyticsTracker,
        context = context
    )
}

@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    state: SettingsState,
    onAction: (SettingsAction) -> Unit,
    analyticsTracker: Analytics,
    context: Context
) {
    val scrollState = rememberScrollState()

    // Box stacks its children, so the full-size image is drawn first and the column sits above it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // ContentScale.FillBounds stretches the image to the whole box without keeping its aspect
        // ratio, and crossfade animates the change away from the placeholder.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .crossfade(enable = true)
                .placeholder(drawableResId = R.drawable.ic_background_placeholder)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The remembered scroll state keeps the scroll position across recompositions.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = modifier.height(32.dp))

            // The checked value is read from state, so the switch only changes after the model
            // emits new preferences; the tapped value is sent to the model as GeneralToggle.
            ToggleItem(
                title = stringResource(id = R.string.push_notify_text),
                checked = state.notificationPreferences.generalValue,
                showDivider = false,
                loading = state.isLoading,
                onCheckedChange = { onAction(GeneralToggle(it)) }
            )

            Divider(color = AppColors.Surface)

            ToggleItem(
                title = stringResource(id = R.string.share_usage_analytics),
                checked = state.settingsPreferences.analyticsValue,
                showDivider = false,
                loading = state.isLoading,
                onCheckedChange = { enabled ->
                    analyticsTracker.analytics.fdpEventTracker.updateConsent(enabled)
                    onAction(ShareToggle(enabled, context))
                }
            )
        }
    }

    // The dialog is composed outside the Box, after the content, and it depends only on state and
    // onAction.
    PushNotificationDialog(
        visible = state.settingsDialogVisible,
        onAction = onAction
    )
}

@Composable
fun PushNotificationDialog(visible: Boolean, onAction: (SettingsAction) -> Unit) {
    // When visible is false, nothing is composed, so the dialog leaves the composition entirely.
    if (visible) {
        // Each button only forwards an action to the model, which decides what happens next and
        // whether settingsDialogVisible becomes false to close the dialog.
        ConfirmationDialog(
            titleConfig = R.string.push_notification_dialog_settings.ofResource(),
            secondaryLabel = stringResource(id = R.string.push_notification_dialog_enable),
            primaryLabel = stringResource(id = R.string.push_notification_dialog_cancel),
            color = AppColors.Disabled,
            icon = ItemIconValues(
                painter = painterResource(id = R.drawable.ic_bell_alert),
                iconSize = 16.dp,
                tint = AppColors.Disabled
            ),
            onPrimary = { onAction(DeleteAccountClickedAction) },
            onSecondary = { onAction(LogoutClickedAction) },
            onTertiary = { onAction(LogoutClickedAction) }
        )
    }
}
