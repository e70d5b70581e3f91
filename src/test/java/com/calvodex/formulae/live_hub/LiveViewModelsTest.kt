package com.calvodex.formulae.live_hub

import android.os.Looper
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.cms_data.mapper.*
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PhotoRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.cms_data.repository.VideoRepository
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.drivers_radio.screens.DriverRadioAction
import com.calvodex.formulae.drivers_radio.screens.DriverRadioEvent
import com.calvodex.formulae.drivers_radio.screens.DriversRadioViewModel
import com.calvodex.formulae.drivers_radio_data.mapper.DriverRadioMapper
import com.calvodex.formulae.drivers_radio_data.repository.DriverRadioRepositoryImpl
import com.calvodex.formulae.drivers_radio_data.repository.DriverRadioSelectionImpl
import com.calvodex.formulae.drivers_radio_domain.usecase.ActualDriverRadioUseCase
import com.calvodex.formulae.drivers_radio_domain.usecase.GetDriverRadioListUseCase
import com.calvodex.formulae.live_hub.screens.LiveHubViewModel
import com.calvodex.formulae.live_hub_data.di.LiveHubDataModule
import com.calvodex.formulae.live_hub_domain.usecase.LiveHubUseCase2
import com.calvodex.formulae.teams_drivers_data.di.TeamsDriversDataModule
import com.calvodex.formulae.video_player_data.di.VideoPlayerDataModule
import com.calvodex.formulae.predictor.screen.PredictorPromosViewModel
import com.calvodex.formulae.predictor.screen.PredictorScreenEffect
import com.calvodex.formulae.predictor.screen.PredictorScreenEvent
import com.calvodex.formulae.predictor_domain.mapper.PredictorPromoMapper
import com.calvodex.formulae.predictor_domain.usecase.GetPredictorPromosUseCase
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_data.mapper.*
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.repository.RacesRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.GetCurrentUserUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.SignOutUseCase
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper as CmsPageInfoMapper

/** Live hub, driver radio and predictor view models over the repositories the composition root builds, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class LiveViewModelsTest {
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val http = HttpClientProvider()
    private val dispatchers = component.commonDataDProvider.get()
    private val cms = CmsService(urls, http)
    private val typeM = ContentTypeMapper()
    private val tagM = TagMapper()
    private val relM = RelatedMapper()
    private val refM = ReferenceMapper()
    private val sizeM = PhotoSizeMapper()
    private val dateM = DateTimeMapper()
    private val articleM = ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
    private val videoM = VideoContentMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
    private val playlistM = PlaylistContentMapper(
        typeM, tagM, relM, refM, sizeM, articleM,
        BioMapper(typeM, tagM, relM, sizeM, refM, HtmlTextMapper(), JsonObjectConverter, dateM), videoM,
        PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM),
        PromoContentMapper(typeM, tagM, relM, sizeM, refM, PromoLinkMapper(), JsonObjectConverter, dateM),
        JsonObjectConverter, dateM,
    )
    private val playlists = PlaylistRepositoryImpl(cms, playlistM, ContentResponseMapper(CmsPageInfoMapper(), playlistM))
    private val auth = SsoModule.provideAuthRepository(app, component.environmentRepositoryProvider.get())
    private val radioSelection = ActualDriverRadioUseCase(DriverRadioSelectionImpl())

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun liveHubLoadsTheCurrentRaceAndItsLiveStream() {
        val sessionM = SessionInfoMapper(SessionMapper(SessionBaseTimeMapper()), SessionMapper2())
        val races = RacesRepositoryImpl(
            SportsDataService(urls, http), RaceResponseMapper(InstantMapper(), ChampionshipMapper(), sessionM, urls), sessionM,
            RaceDomainMapper(SessionStateResolver()),
            PhotoRepositoryImpl(cms, ContentResponseMapper(CmsPageInfoMapper(), PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM))),
            ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(CmsPageInfoMapper(), articleM)),
        )
        val championshipId = kotlinx.coroutines.runBlocking {
            (ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper()).getLatestCurrentChampionship(false) as Result.Success).data.id
        }
        component.firebaseRemoteConfigProvider.get().setDefaultsAsync(mapOf("championshipId" to championshipId))
        val videoPlayer = VideoPlayerDataModule.provideVideoPlayerRepository(
            VideoRepository(cms, videoM, ContentResponseMapper(CmsPageInfoMapper(), videoM)), playlists, urls, http,
        )
        val viewModel = LiveHubViewModel(
            LiveHubUseCase2(LiveHubDataModule.provideLiveHubRepository(races)),
            ChampionshipIdUseCase(component.remoteConfigRepositoryProvider.get()), LoadVideoUseCase(videoPlayer),
            component.createAnalyticsTracker(), radioSelection, dispatchers, AutoPullingHandlerImpl(dispatchers),
        )
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        assertEquals(championshipId, viewModel.state.data!!.data.championship.id)
        assertNotNull(viewModel.state.liveStream)
        viewModel.stopAutoPulling()
    }

    @Test
    fun driverRadioListsDriversAndAClickHandsTheDriverToThePlayer() {
        val noBios = object : RelatedRepository {
            override suspend fun getTags(ids: List<String>): Result<PaginatedEntity<BioEntity>> = Result.Failure(ErrorType.Unknown)
        }
        val drivers = TeamsDriversDataModule.provideDriverRepository(
            urls, http, noBios, ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper()),
        )
        val viewModel = DriversRadioViewModel(
            GetDriverRadioListUseCase(DriverRadioRepositoryImpl(playlists, drivers, DriverRadioMapper(urls))),
            radioSelection, GetCurrentUserUseCase(auth), dispatchers,
        )
        idleUntil { !viewModel.state.isLoading }
        val driver = viewModel.state.allDriversItems.filterNotNull().first()
        val effects = mutableListOf<DriverRadioAction>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        viewModel.setAction(DriverRadioEvent.OnDriverClicked(driver))
        idleUntil { effects.isNotEmpty() }
        val bundle = (effects.single() as DriverRadioAction.PlayOrStopDriverRadio).bundle
        assertEquals(driver.radioUrl, bundle.getString("driver_radio_url"))
        assertEquals(driver.id, viewModel.state.currentDriverId)
    }

    @Test
    fun predictorPromosShowForALoggedOutUser() {
        val noUris = object : UriHandler { override fun openUri(uri: String) {} }
        val viewModel = PredictorPromosViewModel(
            GetPredictorPromosUseCase(PlaylistUseCase(playlists), PredictorPromoMapper(noUris)), urls,
            IsLoggedInUseCase(auth), SignOutUseCase(auth), dispatchers,
        )
        idleUntil { !viewModel.state.isLoading }
        assertNull(viewModel.state.error)
        assertTrue(viewModel.state.promos.isNotEmpty())
        assertFalse(viewModel.state.isLoggedIn)

        // A logged-out promo click closes the predictor to ask for sign-in instead of opening the link.
        val effects = mutableListOf<PredictorScreenEffect>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        val promo = viewModel.state.promos.first()
        viewModel.setAction(PredictorScreenEvent.PromoClick(promo.url, promo.title))
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf(PredictorScreenEffect.OnClosePredictor), effects)
    }
}
