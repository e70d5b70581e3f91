/*
 * Shows a snackbar saying a driver was added to or removed from favourites, chosen by the
 * FavouriteClick effect's isAdded flag.
 */
package com.calvodex.formulae.teams_drivers.screens.drivers

import android.content.Context
import androidx.compose.material.ScaffoldState
import com.calvodex.formulae.R

internal suspend fun FavouriteSnackbarEffect(
    scaffoldState: ScaffoldState,
    context: Context,
    effect: DriversAction
) {
    // Any other effect type makes the cast throw. showSnackbar then suspends until the snackbar is
    // dismissed.
    val response = context.resources.getString(
        if ((effect as DriversAction.FavouriteClick).isAdded) R.string.favourite_snackbar_text else R.string.unfavourite_snackbar_text
    )

    scaffoldState.snackbarHostState.showSnackbar(
        response
    )
}
