/*
 * Supplies composable content lambdas for the edit-following and edit-favourite destinations. Each
 * lambda runs in an animated navigation scope and receives its back-stack entry.
 */
package com.calvodex.formulae.teams_drivers.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.teams_drivers.screens.editFavourite.EditFavouriteScreen
import com.calvodex.formulae.teams_drivers.screens.editFollowing.EditFollowingScreen

object NavigationComposables {

    /**
     * Reads should_reload from the entry's saved state handle. A missing key yields null, which
     * becomes false, so the screen reloads only when true was stored under that key.
     */
    val editFollowingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val shouldReload = it.savedStateHandle.get<Boolean>("should_reload")
        EditFollowingScreen(
            shouldReload = shouldReload ?: false
        )
    }

    val editFavouriteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EditFavouriteScreen()
    }

}
