/*
 * Calls each teams and drivers endpoint of TeamDriversService through the DriversApiService
 * interface, using the app component's URLs and HTTP client. Ids move from each list call into its
 * detail call. The championship id from the driver list feeds the team list, and the team list's
 * championship id feeds the dashboard call.
 */
package com.calvodex.formulae.teams_drivers_data.service

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The teams/drivers calls against the sports API stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class TeamDriversServiceTest {

    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    /**
     * Typed as the interface, so the test only uses calls that DriversApiService declares.
     */
    private val service: DriversApiService = TeamDriversService(component.createCommonDataSource(), component.httpClientProvider.get())

    @Test
    fun listsAndDetailsOfDriversAndTeams() = runBlocking {
        val drivers = service.getDriverList(0, 200, null)
        assertTrue(drivers.drivers.orEmpty().isNotEmpty())
        val driverId = drivers.drivers!!.first().id!!
        // The championship id may be null here; the call is still expected to return the same
        // driver.
        val details = service.getDriverDetails(driverId, drivers.championship?.id)
        assertEquals(driverId, details.driver.id)

        val teams = service.getTeamList(drivers.championship?.id, 0, 200)
        assertTrue(teams.teams.orEmpty().isNotEmpty())
        val teamId = teams.teams!!.first().teamId!!
        // Team details are asked for with no championship id (null).
        assertEquals(teamId, service.getTeamDetails(teamId, null).id)
        // The !! requires the team list response to carry a championship, because the dashboard
        // call needs a non-null id.
        val dashboard = service.getTeamDashboard(teamId, teams.championship?.id!!)
        assertEquals(teamId, dashboard.id)
    }
}
