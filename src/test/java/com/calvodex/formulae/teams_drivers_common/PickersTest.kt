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
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.teams_drivers_common.components.entity.ScreenCallbacks
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteDriversViewModel
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.FavouriteListAction
import com.calvodex.formulae.teams_drivers_common.screens.favouriteLists.SaveFavouritesScreen
import com.calvodex.formulae.teams_drivers_data.repository.SelectionStoreImpl
import com.calvodex.formulae.teams_drivers_domain.usecase.GetDriverDetailsUseCase
import com.calvodex.formulae.teams_drivers_domain.usecase.PreSelectedTeamDriverPreferencesUseCase
import com.calvodex.formulae.teams_drivers_data.di.TeamsDriversDataModule
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.cms_data.mapper.*
import com.calvodex.formulae.cms_data.repository.BioRepositoryImpl
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper as CmsPageInfoMapper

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
        val http = HttpClientProvider()
        val bioM = BioMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), HtmlTextMapper(), JsonObjectConverter, DateTimeMapper())
        val bios = BioRepositoryImpl(CmsService(urls, http), bioM, ContentResponseMapper(CmsPageInfoMapper(), bioM))
        val drivers = TeamsDriversDataModule.provideDriverRepository(urls, http, bios, ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper()))
        val followed = runBlocking { (drivers.getDrivers() as Result.Success).data.drivers.take(2) }
        val preferences = PreSelectedTeamDriverPreferencesUseCase(SelectionStoreImpl())
        preferences.setPreSelectedDrivers(followed.map { it.id })
        val auth = SsoModule.provideAuthRepository(app, component.environmentRepositoryProvider.get())
        val model = FavouriteDriversViewModel(
            GetDriverDetailsUseCase(drivers), GetCurrentUserUseCase(auth), preferences, IsLoggedInUseCase(auth), component.commonDataDProvider.get()
        )
        val callbacks = ScreenCallbacks()
        var saved = false
        compose.setContent {
            CompositionLocalProvider(LocalUrlProvider provides urls) {
                SaveFavouritesScreen(title = "Favourite", description = "Pick one", teamsDriversSelectionInfo = callbacks, viewModel = model, onSaveClick = { saved = true })
            }
        }
        compose.waitUntil(10_000) { model.state.data.size == 2 }
        compose.onNodeWithText(followed[1].lastName.uppercase()).assertExists()

        Thread.sleep(310) // scoped actions within 300 ms of the last are dropped as double taps
        model.setAction(FavouriteListAction.OnRowClick(followed[1].id))
        compose.waitUntil(5_000) { model.state.saveEnabled }
        Thread.sleep(310)
        compose.onNodeWithText("SAVE").performClick()
        compose.waitUntil(5_000) { saved }
        assertEquals(followed[1].id, callbacks.driversProvider().single { it.isFavourite }.selectionId)
    }
}
