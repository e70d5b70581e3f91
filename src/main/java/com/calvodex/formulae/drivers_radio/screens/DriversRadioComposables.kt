/*
 * Renders the drivers' radio screen in Compose. DriversRadioScreen collects the view model's state
 * and passes it to DriversRadioContent, whose events go back through viewModel.setAction. One-off
 * effects from the view model are handled on a separate path: they either call onClose or forward
 * a bundle to the custom command sender. The content shows an error view when the state carries an
 * error. Otherwise it shows a notice above a four-column grid. driverItems adds a full-width label
 * header to a grid, followed by one cell per entry in a driver list, null entries included.
 */
package com.calvodex.formulae.drivers_radio.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.HandleScreenTracking
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.components.StringText
import com.calvodex.formulae.common.base.components.misc.ErrorView
import com.calvodex.formulae.common.base.components.misc.ErrorUI
import com.calvodex.formulae.common.extensions.densityScaledSize
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common_resources.theme.FontFamilies.FeSansMini
import com.calvodex.formulae.common_resources.theme.AppColors.Primary
import com.calvodex.formulae.common_resources.theme.AppColors.White
import com.calvodex.formulae.drivers_radio.components.DriversRadioTopBar
import com.calvodex.formulae.drivers_radio.composition.LocalCustomCommandSender
import com.calvodex.formulae.drivers_radio_domain.entity.DriverRadioEntity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.util.Locale

@Composable
fun DriversRadioScreen(onClose: () -> Unit, viewModel: DriversRadioViewModel = hiltViewModel()) {
    // collectAsState turns the StateFlow into Compose state. Reading state.value at the bottom
    // makes the content recompose on every new emission.
    val state = viewModel.stateFlow.collectAsState()
    val customCommandSenderHolder = LocalCustomCommandSender.current
    val analytics = LocalAnalytics.current
    val systemUiController = rememberSystemUiController()
    // This runs on every composition of the screen, not once, so the status bar is set back to
    // Primary each time the screen recomposes.
    systemUiController.setStatusBarColor(color = Primary)
    // Effects come from viewModel.effects rather than from the state, so each one is acted on when
    // it arrives and is not replayed by recomposition.
    HandleEffects(viewModel.effects) { effect ->
        when (effect) {
            DriverRadioAction.OnOpen -> {
                onClose.invoke()
            }
            is DriverRadioAction.PlayOrStopDriverRadio -> {
                // The effect's bundle is passed on unchanged under a fixed command name. Renaming
                // that string changes the command the sender receives.
                customCommandSenderHolder.onResult(
                    "play_stop_remove_driver",
                    effect.bundle
                )
            }

            // The effect type is nullable here, and a null effect does nothing.
            null -> {}
        }
    }

    // Reports the DriversRadio screen view; when it repeats is left to HandleScreenTracking. The
    // screen's event code is a guess (the names are hidden behind codes): 20, next to the live hub
    // tabs' 16 to 19.
    HandleScreenTracking {
        analytics.trackScreen(AnalyticsEvent2.EventCode20)
    }
    // The lambda routes every UI event to the view model, so the content composables hold no logic
    // of their own.
    DriversRadioContent(state.value) { event -> viewModel.setAction(event) }
}

@Composable
fun DriversRadioContent(state: DriverRadioScreenState, onEvent: (DriverRadioEvent) -> Unit) {
    // The top bar's only hook sends OnRefresh; refreshing is left to the view model.
    Scaffold(
        modifier = Modifier
            .background(Primary)
            .fillMaxSize(),
        topBar = { DriversRadioTopBar { onEvent(DriverRadioEvent.OnRefresh) } }) {
        Box(
            Modifier
                .padding(it)
                .background(Primary)
        ) {
            when {
                // The error is checked first, so the grid stays hidden while state.error is
                // non-null, even if driver data is present.
                state.error != null -> {
                    ErrorView(
                        errorType = state.error,
                        errorUI = ErrorUI(
                            backgroundColor = Primary,
                            buttonColor = White,
                            mainTextColor = White
                        ),
                        onRetry = {}
                    )
                }

                else -> {
                    DriversGrid(state = state, onEvent = onEvent)
                }
            }
        }
    }
}

/**
 * This carries no condition, so the warning row appears whenever the grid is shown.
 */
@Composable
private fun NoAccessMessage() {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_no_access), contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.White
        )
        StringText(
            text = stringResource(id = R.string.drivers_radio_warning),
            modifier = Modifier.padding(4.dp),
            color = White,
            fontWeight = FontWeight.Normal,
            fontSize = densityScaledSize(10.sp),
            fontFamily = FeSansMini,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp
        )
    }
}

@Composable
private fun DriversGrid(state: DriverRadioScreenState, onEvent: (DriverRadioEvent) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The notice and spacer sit above the grid in the Column, so they do not scroll with the
        // grid items.
        NoAccessMessage()
        Spacer(modifier = Modifier.height(3.dp))
        // The fixed count of 4 must match the span of 4 returned by GridCellsProvider, or the
        // header would not fill exactly one row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 4),
            modifier = Modifier.padding(all = 8.dp).fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            driversRadioItems(state = state, onEvent = onEvent)
        }
    }
}

/**
 * The header item and the driver cells are added in that order, so the label always comes just
 * before its drivers in the grid. Calling this several times stacks several labelled sections.
 */
internal fun LazyGridScope.driverItems(
    drivers: List<DriverRadioEntity?>,
    currentDriverId: Long?,
    isRadioPlaying: Boolean,
    label: UiText,
    onEvent: (DriverRadioEvent) -> Unit
) {
    // GridCellsProvider returns a span of 4, so the label takes a whole row instead of a single
    // cell.
    item(span = GridCellsProvider) {
        StringText(
            text = label.content().uppercase(Locale.ROOT),
            color = White,
            fontWeight = FontWeight.Bold,
            fontSize = densityScaledSize(10.sp),
            fontFamily = FeSansMini,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // A cell is selected only when currentDriverId equals this driver's id while the radio plays.
    val itemContent = DriverRadioItemContent(drivers, currentDriverId, isRadioPlaying, onEvent)
    // The count uses drivers.size, so null entries still take a cell. The shared itemContent is
    // called with the grid item scope and the cell's index for each position.
    items(
        count = drivers.size,
    ) { index ->
        itemContent(this, index)
    }
}
