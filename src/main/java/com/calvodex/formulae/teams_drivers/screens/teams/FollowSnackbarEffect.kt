/*
 * Shows a snackbar in the scaffold's host, picking the follow or unfollow string from the isAdded
 * flag of a TeamsEvent2.FollowClick event; any other event type fails the cast.
 */
package com.calvodex.formulae.teams_drivers.screens.teams

import android.content.Context
import androidx.compose.material.ScaffoldState
import com.calvodex.formulae.R

internal suspend fun FollowSnackbarEffect(
    snackbarHostState: ScaffoldState,
    context: Context,
    event: TeamsEvent2
) {
    snackbarHostState.snackbarHostState.showSnackbar(
        context.resources.getString(
            if ((event as TeamsEvent2.FollowClick).isAdded) R.string.follow_snackbar_text else R.string.unfollow_snackbar_text
        )
    )
}
