/*
 * Holds four composable content lambdas for navigation destinations. Each one shows a single
 * preference screen and ignores both its AnimatedVisibilityScope receiver and its back stack
 * entry.
 */
package com.calvodex.formulae.sso.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.calvodex.formulae.sso.screen.favourite.FavouriteDriverPreferenceScreen
import com.calvodex.formulae.sso.screen.favourite.FavouriteTeamPreferenceScreen
import com.calvodex.formulae.sso.screen.following.FollowingPreferencesScreen
import com.calvodex.formulae.sso.screen.following.FollowingTeamsPreferencesScreen

internal object SsoNavigationContent {
    /**
     * Shows the teams-following preferences screen.
     */
    val followingLandingContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        FollowingTeamsPreferencesScreen()
    }

    /**
     * Shows the favourite-team preference screen.
     */
    val favouriteLandingContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        FavouriteTeamPreferenceScreen()
    }

    /**
     * Shows FollowingPreferencesScreen, not a teams screen.
     */
    val followingTeamContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        FollowingPreferencesScreen()
    }

    /**
     * Shows the favourite-driver preference screen.
     */
    val favouriteTeamContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
        FavouriteDriverPreferenceScreen()
    }
}
