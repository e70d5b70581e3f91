/*
 * Renders the favourite team and favourite driver stat cards with data fetched through the app
 * component's repositories, then taps them and checks which id each click reports. The team test
 * chains three blocking fetches: the latest current championship's id, the first team, and that
 * team's dashboard for that championship. Each result is cast to Result.Success, so a failed fetch
 * ends the test with a cast error. The driver test builds an empty dashboard. It only needs the
 * driver's team id and the badge URL for that team.
 */
package com.calvodex.formulae.nam

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.ComposeHostRule
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteDriverStats
import com.calvodex.formulae.nam.items.favouriteStats.FavouriteTeamStats
import com.calvodex.formulae.nam.widgets.FavouriteDriverStatsNewsWidget.FavouriteDriverStatsData
import com.calvodex.formulae.nam.widgets.FavouriteTeamStatsNewsWidget.FavouriteTeamStatsNewsData
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteDriverStatsNewsEntity
import com.calvodex.formulae.teams_drivers_common.components.entity.FavoriteTeamStatsNewsEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverDashboardEntity
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed's favourite team stats card over the server stand-in's team and its dashboard. */
@RunWith(RobolectricTestRunner::class)
class FavouriteStatsWidgetTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    /**
     * The component is read when each test instance is created.
     */
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    /**
     * The team card's widget entity, titled through its parameter map.
     */
    private val widget = NamWidgetEntity("Your team", "favourite_team_stats", mapOf("Title" to "Your team"))

    @Test
    fun favouriteTeamCardShowsTheTeamAndOpensIt() {
        val urls = component.createCommonDataSource()
        val teams = component.teamsDriversRepositoryCProvider.get()
        // The championship repository is built by hand over SportsDataService and the component's
        // HTTP client.
        val championship = runBlocking {
            (ChampionshipRepositoryImpl(SportsDataService(urls, component.httpClientProvider.get()), ChampionshipMapper())
                .getLatestCurrentChampionship(false) as Result.Success).data.id
        }
        val team = runBlocking { (teams.getTeams() as Result.Success).data.teams.first() }
        // The dashboard is fetched for the first team and the championship found above.
        val dashboard = runBlocking { (teams.getTeamDashboard(team.id, championship) as Result.Success).data }
        val data = FavouriteTeamStatsNewsData(widget, WidgetLoadState.Data(FavoriteTeamStatsNewsEntity(team, emptyList(), dashboard)))
        val opened = mutableListOf<String>()

        // Column gives the card a vertical parent. Only onTeamClick records; the other callbacks
        // do nothing.
        compose.setContent { Column { FavouriteTeamStats(data, onTeamClick = { opened += it }, onDriverClick = {}, onLatestResultsClick = {}) } }

        // The card's team name is looked up upper-cased, and clicking it must report the team's id
        // once.
        compose.onNodeWithText(dashboard.teamName.uppercase()).assertExists().performClick()
        assertEquals(listOf(team.id), opened)
        // Exactly one LATEST RESULTS node must be drawn.
        compose.onAllNodesWithText("LATEST RESULTS").fetchSemanticsNodes().let { assertEquals(1, it.size) }
    }

    @Test
    fun favouriteDriverCardTeamLogoOpensTheDriversTeam() {
        val urls = component.createCommonDataSource()
        val driver = runBlocking { (component.teamsDriversRepositoryAProvider.get().getDrivers() as Result.Success).data.drivers.first() }
        val entity = FavoriteDriverStatsNewsEntity(
            driver, DriverDashboardEntity("", "", "", 0, "", "", "", listOf()), urls.teamBadgeUrl(driver.teamEntity.id), emptyList()
        )
        val data = FavouriteDriverStatsData(NamWidgetEntity("Your driver", "favourite_driver_stats", mapOf("Title" to "Your driver")), WidgetLoadState.Data(entity))
        val opened = mutableListOf<String>()

        compose.setContent { Column { FavouriteDriverStats(data, onTeamClick = { opened += it }, onDriverClick = {}, onLatestResultsClick = {}) } }

        // The driver picture bears the same description; only the team logo is clickable itself.
        compose.onNode(hasContentDescription("Team image") and hasClickAction(), useUnmergedTree = true).performClick()
        // The logo click must report the driver's team id.
        assertEquals(listOf(driver.teamEntity.id), opened)
    }
}
