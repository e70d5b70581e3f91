/*
 * Picks what the driver details body shows from the screen state: a loading skeleton, an error
 * button, the full details with tabs and pager, or an Unknown-error fallback. Each branch is
 * padded by the scaffold's padding values, and the skeleton and details share a fixed 40 dp top
 * inset.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvodex.formulae.common.base.components.pagerstate.ResizablePagerState
import com.calvodex.formulae.common_domain.ErrorType

internal class DriversBodyContent(
    private val screenState: DriverDetailsScreenState,
    private val onEvent: (DriverDetailsEvent) -> Unit,
    private val changedFlags: Int,
    private val pagerState: ResizablePagerState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        val topPadding by rememberUpdatedState(40.dp)
        // The tab list is rebuilt only when screenState.tabList changes, because it is the
        // remember key. The supplier just returns that list.
        val tabs by remember(screenState.tabList) {
            derivedStateOf(DriversListSupplier(screenState))
        }
        when {
            // Branch order sets priority: loading beats error, and error beats details. So
            // isLoading true with an error set still shows the skeleton.
            screenState.isLoading -> DriverDetailsLoadingSkeleton(
                modifier = Modifier.padding(paddingValues),
                topPadding = topPadding
            )

            screenState.error != null -> DriverDetailsActionButton(
                modifier = Modifier.padding(paddingValues),
                errorType = screenState.error,
                onEvent = onEvent
            )

            // With no loading, no error and no driver, the else branch falls back to the action
            // button with ErrorType.Unknown.
            screenState.detailedDriver != null -> DriverDetailsContent(
                modifier = Modifier.padding(paddingValues),
                driverDetails = screenState.detailedDriver,
                selectedTab = screenState.selectedTab,
                tabList = tabs,
                topPadding = topPadding,
                videos = screenState.videos,
                articles = screenState.articles,
                onEvent = onEvent,
                pagerState = pagerState
            )

            else -> DriverDetailsActionButton(
                modifier = Modifier.padding(paddingValues),
                errorType = ErrorType.Unknown,
                onEvent = onEvent
            )
        }
    }
}
