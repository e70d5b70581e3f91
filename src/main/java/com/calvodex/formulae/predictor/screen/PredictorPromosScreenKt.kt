/*
 * Renders the predictor promos screen and turns the view model's state and one-shot effects into
 * UI and navigation. PredictorPromosScreen collects the state flow and wires the toolbar and
 * sign-in result callbacks back into viewModel.setAction. It maps each effect to a nav-up, a web
 * view modal or the SSO welcome modal. PredictorPromosContent then shows either an error view or
 * the list: shimmering placeholders while loading, promo rows afterwards, and a button section
 * below for logged-in users. Every user action flows back to the view model as a
 * PredictorScreenEvent.
 */
package com.calvodex.formulae.predictor.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.LocalAnalytics as AnalyticsServiceLocal
import com.calvodex.formulae.analytics.utils.HandleScreenTracking as TrackScreenView
import com.calvodex.formulae.common.base.buttons.AppResourceButtonWithIcon as ResourceButtonWithIcon
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.compositions.LocalMainNavController as MainNavControllerLocal
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator as ModalNavigatorLocal
import com.calvodex.formulae.common.base.compositions.LocalParentActivity as ParentActivityLocal
import com.calvodex.formulae.common.base.compositions.LocalToolbarController as ToolbarControllerLocal
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.extensions.shimmerPlaceholder
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.ofText as toUiText
import com.calvodex.formulae.predictor.items.PredictorPromoPlaceholder
import androidx.compose.material.ButtonDefaults
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_resources.theme.AppColors.White as ScreenBackgroundColor
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination

/**
 * isLoading and isLoggedIn come from the caller and are separate from the view model's own
 * state.isLoading. They steer toolbar wiring, screen tracking, and which placeholder and button
 * sections appear.
 */
@Composable
internal fun PredictorPromosScreen(
    isLoading: Boolean = false,
    isLoggedIn: Boolean = false,
    viewModel: PredictorPromosViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model emits new screen state. The value is only read when it is
    // handed to PredictorPromosContent.
    val state by viewModel.stateFlow.collectAsState()

    val mainNavController = MainNavControllerLocal.current
    val modalNavController = ModalNavigatorLocal.current
    val parentActivity = ParentActivityLocal.current
    val analyticService = AnalyticsServiceLocal.current

    // The toolbar is only driven from here when both flags are off
    val toolbarController = if (!isLoading && !isLoggedIn) {
        ToolbarControllerLocal.current
    } else {
        null
    }

    // Reassigned on every recomposition, so the callback always points at the current view model.
    // When toolbarController is null, nothing is hooked up.
    toolbarController?.onNavigate = {
        if (it == NavigationEvent.ForwardEvent) {
            viewModel.setAction(PredictorScreenEvent.BackPressed)
        }
    }

    // Registered so the SSO welcome modal launched on OnClosePredictor can report its result back
    // here.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.data?.getBooleanExtra("sign_in_success", false) == true) {
            viewModel.setAction(PredictorScreenEvent.ScreenResumed)
        }
    }

    // Each one-shot effect is handled here. The three web view cases build DetailModalData with
    // the same two trailing flags and differ only in title and url. The title comes from the
    // effect for promos and from string resources otherwise.
    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            PredictorScreenEffect.OnBack -> mainNavController.navigateUp()
            is PredictorScreenEffect.OnPromoClick -> modalNavController.startModal(
                WebViewDestination.MainDestination(
                    DetailModalData(
                        effect.title,
                        effect.url,
                        false,
                        true
                    )
                )
            )

            is PredictorScreenEffect.OnGoLeaderboards -> {
                modalNavController.startModal(
                    WebViewDestination.MainDestination(
                        DetailModalData(
                            parentActivity.getString(R.string.btn_leaderboards),
                            effect.url,
                            false,
                            true
                        )
                    )
                )
            }

            // Unlike the web view cases, this modal goes through launchModal with the launcher,
            // which is how its result reaches the callback above.
            PredictorScreenEffect.OnClosePredictor -> modalNavController.launchModal(
                destination = SsoWelcomeModalDestination(
                    SsoWelcomeModalDestination.WelcomeModalData(
                        dismissible = true
                    )
                ),
                launcher = launcher
            )

            is PredictorScreenEffect.OpenPredictorRulesRegulations ->
                modalNavController.startModal(
                    WebViewDestination.MainDestination(
                        DetailModalData(
                            parentActivity.getString(R.string.btn_predictor_rules),
                            effect.url,
                            false,
                            true
                        )
                    )
                )

            // The effect value can be null, and that case does nothing.
            null -> Unit
        }
    }

    TrackScreenView {
        // Screen views are tracked only when the caller is not in its loading state.
        if (!isLoading) {
            analyticService.trackScreen(AnalyticsEvent2.EventCode52) // guess: an unused code after the edit-following tabs (49, 50); the tree does not name it
        }
    }
    PredictorPromosContent(
        state = state,
        isLoggedIn = isLoggedIn,
        onAction = viewModel::setAction
    )
}

/**
 * Exactly one branch renders. A non-null error replaces the whole list with the error view;
 * otherwise the list renders, even when promos is empty.
 */
@Composable
internal fun PredictorPromosContent(
    state: PredictorPromosScreenState,
    isLoggedIn: Boolean,
    onAction: (PredictorScreenEvent) -> Unit,
) = if (state.error != null) {
    ErrorContent(state.error, onAction)
} else {
    PredictorPromosList(
        state = state,
        isLoggedIn = isLoggedIn,
        onAction = onAction
    )
}

/**
 * The Column fills the screen on a white background. The list takes the leftover height, and the
 * optional bottom section sits under it.
 */
@Composable
internal fun PredictorPromosList(
    state: PredictorPromosScreenState,
    isLoggedIn: Boolean,
    onAction: (PredictorScreenEvent) -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(ScreenBackgroundColor)
) {
    // weight(1f) gives the list the space left after the bottom section, so the buttons stay below
    // a scrolling list instead of being pushed off screen.
    LazyColumn(
        modifier = Modifier
            .weight(1f),
    ) {
        // While loading, three placeholder rows stand in for promos. Logged-out users also get a
        // spacer section as the first lazy item.
        if (state.isLoading) {
            if (!isLoggedIn) {
                item { SpacerSection() }
            }
            items(3) {
                PredictorPromoPlaceholder()
            }
        } else {
            // One lazy item per promo, with content built by PredictorRulesItems from the whole
            // list. showRulesHeader follows isLoggedIn rather than anything in state. An empty
            // promos list leaves the column empty.
            items(state.promos.size, itemContent =
                PredictorRulesItems(
                    promos = state.promos,
                    showRulesHeader = isLoggedIn,
                    onAction = onAction
                )
            )
        }
    }
    // Logged-in users see the buttons once loading ends and a shimmering spacer section while it
    // lasts. Logged-out users get neither at the bottom.
    if (isLoggedIn && !state.isLoading) {
        ButtonsSection(onAction)
    } else if (isLoggedIn && state.isLoading) {
        SpacerSection()
    }
}

/**
 * Two shimmering bars at standard button height, 8dp apart, one for each button in ButtonsSection.
 */
@Composable
internal fun SpacerSection() {
    DragHandle()
    Spacer(
        modifier = Modifier.height(8.dp)
    )
    DragHandle()
}

/**
 * Two full-width buttons with 12dp side insets. Top padding on the first and bottom padding on the
 * second separate the pair from the list above and the screen edge below.
 */
@Composable
internal fun ButtonsSection(onAction: (PredictorScreenEvent) -> Unit) {
    ResourceButtonWithIcon(
        text = stringResource(R.string.btn_view_leaderboards).toUiText(),
        modifier = Modifier
            .padding(start = 12.dp, top = 16.dp, end = 12.dp)
            .fillMaxWidth(),
        onClick = {
            onAction(
                PredictorScreenEvent.Dismiss
            )
        }
    )

    ResourceButtonWithIcon(
        text = stringResource(R.string.btn_predictor_rules).toUiText(),
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 16.dp)
            .fillMaxWidth(),
        onClick = {
            onAction(
                PredictorScreenEvent.Retry
            )
        }
    )
}

/**
 * Retry on the error view sends Refresh. The list only returns once state.error is null again.
 */
@Composable
internal fun ErrorContent(
    errorType: ErrorType,
    onAction: (PredictorScreenEvent) -> Unit,
) = ErrorView(
    errorType = errorType,
    onRetry = {
        onAction(PredictorScreenEvent.Refresh)
    },
)

/**
 * The shimmer is forced on with condition = true. RoundedCornerShape(100) uses 100 percent
 * corners, which gives a fully rounded pill at button height.
 */
@Composable
internal fun DragHandle() = Box(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp)
        .height(ButtonDefaults.MinHeight)
        .shimmerPlaceholder(condition = true, shape = RoundedCornerShape(100))
)
