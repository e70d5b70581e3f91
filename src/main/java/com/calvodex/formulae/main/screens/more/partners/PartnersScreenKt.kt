/*
 * Shows the partners grid and wires it to PartnersViewModel. State from the view model is
 * collected and handed to PartnersContent, while taps and toolbar navigation go back as
 * PartnersAction through setAction. The effects that come back either open a partner URL in a web
 * view modal or pop the back stack. The screen is also reported to analytics.
 */
package com.calvodex.formulae.main.screens.more.partners

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.calvodex.formulae.analytics.AnalyticsEvent2 as AnalyticsEvent
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.handleScreenTracking
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator as LocalModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalToolbarController
import com.calvodex.formulae.common.base.navigation.NavigationEvent
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.hiltViewModel
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination

@Composable
fun PartnersScreen(
    viewModel: PartnersViewModel = hiltViewModel()
) {
    // Collected as Compose state, so a new screen state from the view model recomposes the grid.
    val state = viewModel.state().collectAsState()

    val navController = LocalMainNavController.current
    val callback = LocalToolbarController.current

    val navigator = LocalModalNavigator.current
    val analytics = LocalAnalytics.current

    // This is reassigned on every recomposition, so the toolbar always reaches this view model.
    // A forward event is ignored; any other event, such as back, becomes Back.
    callback.onNavigate = {
        if (it != NavigationEvent.ForwardEvent) {
            viewModel.setAction(PartnersAction.Back)
        }
    }

    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            is PartnersEffect.OnPartnerClick -> {
                // The clicked URL opens through the modal navigator rather than the main nav
                // controller, in a web view destination.
                navigator.startModal(
                    WebViewDestination.MainDestination(
                        DetailModalData("", effect.partnerUrl, false)
                    )
                )
            }
            PartnersEffect.Dismiss -> {
                // Dismiss comes from the Back action, including a toolbar back event, and leaves
                // this screen.
                navController.popBackStack()
            }
            // The when must also cover a null effect to be exhaustive, and nothing happens for it.
            null -> {}
        }
    }

    // Reports this screen to analytics with its fixed event code.
    handleScreenTracking {
        analytics.trackScreen(
            AnalyticsEvent.FixedEventBase.EventCode15
        )
    }

    // setAction is passed as the event sink, so every tap in the content goes straight to the view
    // model.
    PartnersContent(viewModel::setAction, state.value)
}

@Composable
fun PartnersContent(onEvent: (PartnersAction) -> Unit, state: PartnersScreenState) {
    Surface(
        modifier = Modifier
            .fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        // Three fixed columns; the items and their click handling come from PartnersGridContent,
        // built from the same state and onEvent.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            content = PartnersGridContent(state, onEvent)
        )
    }
}
