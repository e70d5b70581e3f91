/*
 * Builds a bare NavHostController with a Compose navigator and a two-destination graph, then
 * navigates through AppNavigator to a team detail and reads the arguments back from the new
 * back-stack entry.
 */
package com.calvodex.formulae.common.base.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.teams_drivers.navigation.TeamsDriversDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A destination opened from a list carries its arguments (the team id) to the screen. */
@RunWith(RobolectricTestRunner::class)
class AppNavigatorTest {
    @Test
    fun navigatingToATeamPassesItsId() {
        val controller = NavHostController(ApplicationProvider.getApplicationContext())
        // A NavHostController built by hand has no Compose navigator, and without one the graph's
        // composable destinations could not be registered.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = TeamsDriversDestination.TeamsMainRoute.name) {
            registerDefaultDestination(TeamsDriversDestination.TeamsMainRoute) {}
            // TeamDetail() with no arguments registers the route pattern; the navigate call below
            // fills it with "42" and "true".
            registerDefaultDestination(TeamsDriversDestination.TeamDetail()) {}
        }

        AppNavigator(controller).navigate(TeamsDriversDestination.TeamDetail("42", "true"), popUpToCurrent = false)

        // Both !! hold only if navigate pushed an entry that carries arguments; they are read
        // under the keys team_id and has_fav_team.
        val arguments = controller.currentBackStackEntry!!.arguments!!
        assertEquals("42", arguments.getString("team_id"))
        assertEquals("true", arguments.getString("has_fav_team"))
    }
}
