package com.calvodex.formulae.teams_drivers.screens.drivers

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.calvodex.formulae.common.base.components.misc.ErrorView as ErrorContent
import com.calvodex.formulae.common.base.components.misc.MessageWithAction
import com.calvodex.formulae.common.base.compositions.LocalFeatureNavigator
import com.calvodex.formulae.teams_drivers.screens.drivers.DriversListScreenState as DriversListState
import androidx.compose.foundation.lazy.LazyItemScope
import com.calvodex.formulae.common.utils.HandleEffects
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import com.calvodex.formulae.teams_drivers_domain.entity.DriverListEntity

/**
 * Main entry point composable for the Drivers List screen.
 * Collects [DriversListState] from the [viewModel], handles navigation effects,
 * and delegates to [DriversContent].
 *
 * @param viewModel The [DriversListViewModel] for this screen.
 */
@Composable
fun DriversListScreen(
    viewModel: DriversListViewModel
) {
    // Recomposes whenever the view model emits a new state.
    val state by viewModel.stateFlow.collectAsState()
    val navigator = LocalFeatureNavigator.current

    // Only OpenDriverDetails is acted on; other effects are ignored. hasFavDriver goes into the
    // route as its toString() text, "true" or "false".
    HandleEffects(
        viewModel.effects,
        content = {
            if (it is DriversEffect.OpenDriverDetails) navigator.navigate(
                TeamsDriversDestination.DriverDetail(it.driverId, it.hasFavDriver.toString()),
                false
            )
        }
    )
    // setAction receives every DriversListAction, including RetryAction from the error view.
    DriversContent(
        screenState = state,
        onEvent = viewModel::setAction
    )
}

/**
 * Shown when there are no drivers to display.
 * Displays a [MessageWithAction] with its default arguments.
 */
@Composable
fun LoadingIndicator() {
    MessageWithAction()
}

/**
 * Full-screen error state displayed when loading fails.
 * Shows an [ErrorContent] with a retry button that invokes [onAction] with
 * [DriversListAction.RetryAction].
 *
 * @param errorType The type of error that occurred.
 * @param onAction Callback to dispatch [DriversListAction.RetryAction] on retry.
 */
@Composable
fun ErrorState(
    errorType: ErrorType,
    onAction: (DriversListAction) -> Unit,
) {
    ErrorContent(
        errorType = errorType,
        onRetry = {
            onAction(DriversListAction.RetryAction)
        }
    )
}

/**
 * Skeleton list shown while drivers are loading.
 * Renders 15 placeholder items in a [LazyColumn].
 */
@Composable
fun SkeletonList() {
    LazyColumn {
        // The count is fixed at 15 whatever the number of drivers that arrive.
        items(count = 15, itemContent = DriversListItems.content(DriversListItems.itemsLambda))
    }
}

/**
 * Composable that selects the appropriate content based on [DriversListState].
 *
 * - Shows [SkeletonList] if `isLoading` is `true`.
 * - Shows [ErrorState] if `error` is non-null.
 * - Shows [LoadingIndicator] if drivers are null or empty.
 * - Shows [DriversList] if drivers are non-null and non-empty.
 *
 * @param screenState The current [DriversListState].
 * @param onEvent Callback to dispatch [DriversListAction] events.
 */
@Composable
fun DriversContent(
    screenState: DriversListState,
    onEvent: (DriversListAction) -> Unit,
) {
    val error = screenState.error
    val drivers = screenState.drivers

    // Order sets precedence: loading hides errors and data, and an error hides any drivers
    // present.
    when {
        screenState.isLoading -> SkeletonList()
        error != null -> ErrorState(errorType = error, onAction = onEvent)
        // A null list and an empty list both end here.
        drivers == null || drivers.drivers.isEmpty() -> LoadingIndicator()
        else -> {
            DriversList(driversList = drivers, action = onEvent)
        }
    }
}

/**
 * Scrollable [LazyColumn] that renders all drivers in the [driversList].
 *
 * Each item is a [DriverListItemContent] that can dispatch
 * [DriversListAction.DriverClicked] through [action].
 *
 * @param driversList The [DriverListEntity] containing the list of drivers.
 * @param action Callback to dispatch [DriversListAction] events.
 */
@Composable
fun DriversList(
    driversList: DriverListEntity,
    action: (DriversListAction) -> Unit
){
    LazyColumn{
        // Makes one item per driver; each item gets the whole list and the callback, not an index.
        items(driversList.drivers.size) {
            DriverListItemContent(
                driversList,
                action
            )(this, it)
        }
    }
}
