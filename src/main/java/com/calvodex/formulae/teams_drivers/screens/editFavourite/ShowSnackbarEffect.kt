package com.calvodex.formulae.teams_drivers.screens.editFavourite

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launched in the given scope because showSnackbar suspends until the snackbar is dismissed.
 */
internal fun ShowSnackbarEffect(scope: CoroutineScope, scaffoldState: ScaffoldState) {
    scope.launch {
        // The text itself is drawn by EditSnackbarContent.
        scaffoldState.snackbarHostState.showSnackbar(message = "")
    }
}
