/*
 * Shows one snackbar on the given scaffold's host, and showSnackbar suspends the calling coroutine
 * until that snackbar is dismissed or times out.
 */
package com.calvodex.formulae.teams_drivers.screens.editFollowing

import androidx.compose.material.ScaffoldState

internal suspend fun EditFollowingSnackbarEffect(
    scaffoldState: ScaffoldState,
) {
    val msg = ""
    scaffoldState.snackbarHostState.showSnackbar(msg)
}
