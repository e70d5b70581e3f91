/*
 * Tests the favourite picker screen, its view model and the favourites strip, over the app
 * component's repositories. Each picker test first writes the followed driver ids into the shared
 * preferences, then builds the view model, which reads those ids when it loads its rows. The first
 * test drives the real Compose screen, from a row tap through to the SAVE button, and checks what
 * the screen passes back in ScreenCallbacks. The last test renders the strip alone with made-up
 * entities and records its tap callback.
 */
package com.calvodex.formulae.teams_drivers_common

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.base.compositions.LocalUrlProvider
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteListAction
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.SaveFavouritesScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import com.calvodex.formulae.teams_drivers_common.components.favouritesSection
import com.calvodex.formulae.teams_drivers_domain.entity.DriverEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverSocialNetworksEntity
import com.calvodex.formulae.teams_drivers_domain.entity.DriverTeamEntity
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteEntity
import com.calvodex.formulae.sports_domain.entity.TeamColor
import androidx.compose.ui.unit.dp
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The favourite picker of the account flow: the followed drivers are listed, one is starred and saved. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    @Test
    fun favouriteDriverIsPickedAmongTheFollowedAndSaved() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val urls = component.createCommonDataSource()
        val drivers = component.teamsDriversRepositoryAProvider.get()
        // The first two drivers stand for the followed set. The cast throws if getDrivers fails.
        val followed = runBlocking { (drivers.getDrivers() as Result.Success).data.drivers.take(2) }
        val preferences = component.teamsDriversUseCaseMProvider.get()
        // This must happen before the view model is built, because its first load reads these ids.
        preferences.setPreSelectedDrivers(followed.map { it.id })
        val model = FavouriteDriversViewModel(
            component.teamsDriversUseCaseBProvider.get(), GetCurrentUserUseCase(component.ssoRepositoryProvider.get()), preferences,
            component.ssoNUseCaseProvider.get(), component.commonDataDProvider.get()
        )
        // The screen writes the user's selection into this object, and the final assertion reads
        // it back through driversProvider.
        val callbacks = ScreenCallbacks()
        var saved = false
        compose.setContent {
            CompositionLocalProvider(LocalUrlProvider provides urls) {
                // LocalUrlProvider has to be provided or the screen has no URL source. onSaveClick
                // only sets a flag, which the test waits on.
                SaveFavouritesScreen(title = "Favourite", description = "Pick one", teamsDriversSelectionInfo = callbacks, viewModel = model, onSaveClick = { saved = true })
            }
        }
        // Waits up to 10 s for one row per followed driver (2).
        compose.waitUntil(10_000) { model.state.data.size == 2 }
        // Row names are shown upper-cased, so the lookup uses the upper-cased last name.
        compose.onNodeWithText(followed[1].lastName.uppercase()).assertExists()

        Thread.sleep(310) // scoped actions within 300 ms of the last are dropped as double taps
        // The second followed driver is starred, and the save button should become enabled as a
        // result.
        model.setAction(FavouriteListAction.OnRowClick(followed[1].id))
        compose.waitUntil(5_000) { model.state.saveEnabled }
        // A second pause, so the SAVE click also falls outside the 300 ms double-tap window.
        Thread.sleep(310)
        compose.onNodeWithText("SAVE").performClick()
        compose.waitUntil(5_000) { saved }
        // Exactly one entry must be marked favourite, and it must be the second followed driver.
        assertEquals(followed[1].id, callbacks.driversProvider().single { it.isFavourite }.selectionId)
    }

    /** A refresh (the error view's retry) reads the followed ids and the list again. */
    @Test
    fun favouriteListRefreshReadsTheFollowedDriversAgain() {
        val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        val followed = runBlocking { (component.teamsDriversRepositoryAProvider.get().getDrivers() as Result.Success).data.drivers.take(3) }
        val preferences = component.teamsDriversUseCaseMProvider.get()
        // Only one driver is followed at first, so the first load should give exactly one row.
        preferences.setPreSelectedDrivers(followed.take(1).map { it.id })
        val model = FavouriteDriversViewModel(
            component.teamsDriversUseCaseBProvider.get(), GetCurrentUserUseCase(component.ssoRepositoryProvider.get()), preferences,
            component.ssoNUseCaseProvider.get(), component.commonDataDProvider.get()
        )
        // No content is set in this test, so the condition idles the main looper itself to let the
        // view model's work run.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); model.state.data.size == 1 }
        // Three ids are written only after the first load, so a row count of 3 can only come from
        // a second read.
        preferences.setPreSelectedDrivers(followed.map { it.id })
        // NoneAction is the refresh that the error view's retry sends.
        model.setAction(FavouriteListAction.NoneAction)
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); model.state.data.size == 3 }
    }

    /** The More screen's favourites strip: a followed driver's tile asks to favourite that driver. */
    @Test
    fun favouritesStripTileRequestsTheOtherFavouriteState() {
        // Entities built by hand, with positional arguments; the team name "Team One" is the text
        // the tap goes to.
        val driver = DriverEntity(
            "d1", "Ann", "Lee", "LEE", "7", "", "", DriverSocialNetworksEntity(null, null, null),
            DriverTeamEntity("t1", "Team One", TeamColor("FF0000", "00FF00", true), "")
        )
        val taps = mutableListOf<Pair<String, Boolean>>()
        compose.setContent {
            favouritesSection(
                title = "Following", horizontalPadding = 16.dp,
                favFollowingList = listOf(FavouriteEntity.Driver("d1", "LEE", false, driver)),
                showFollowMore = true, detail = { id, fav -> taps += id to fav }, followMore = {}
            )
        }
        // The section title is shown upper-cased.
        compose.onNodeWithText("FOLLOWING").assertExists()
        compose.onNodeWithText("Team One").performClick()
        // The detail callback must get the driver id paired with the requested favourite state,
        // exactly once.
        assertEquals(listOf("d1" to true), taps)
    }
}
