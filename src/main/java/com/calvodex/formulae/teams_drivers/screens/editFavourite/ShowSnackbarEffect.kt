package com.calvodex.formulae.teams_drivers.screens.editFavourite

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launched in the given scope because showSnackbar suspends until the snackbar is dismissed; then
 * onDismissed runs (the screen sends Submit there, which pops it).
 */
internal fun ShowSnackbarEffect(scope: CoroutineScope, scaffoldState: ScaffoldState, onDismissed: () -> Unit) {
    scope.launch {
        // The text itself is drawn by EditSnackbarContent.
        scaffoldState.snackbarHostState.showSnackbar(message = "")
        onDismissed()
    }
}
