/*
 * Shows a snackbar confirming a follow or unfollow, picked by the FollowClick effect's isAdded
 * flag.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import android.content.Context
import androidx.compose.material.ScaffoldState
import com.calvodex.formulae.R

internal suspend fun FollowSnackbarEffect(
    scaffoldState: ScaffoldState,
    context: Context,
    effect: DriversAction
) {
    // Any non-FollowClick effect makes the cast throw. The call suspends until the snackbar is
    // dismissed.
    val response = context.resources.getString(
        if ((effect as DriversAction.FollowClick).isAdded) R.string.follow_snackbar_text else R.string.unfollow_snackbar_text
    )

    scaffoldState.snackbarHostState.showSnackbar(
        response
    )
}
