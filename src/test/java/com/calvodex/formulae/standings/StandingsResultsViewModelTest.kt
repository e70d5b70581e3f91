package com.calvodex.formulae.standings

import com.calvodex.formulae.cms_data.mapper.ArticleMapper
import com.calvodex.formulae.cms_data.mapper.BioMapper
import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.mapper.ContentTypeMapper
import com.calvodex.formulae.cms_data.mapper.HtmlTextMapper
import com.calvodex.formulae.cms_data.mapper.JsonObjectConverter
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoSizeMapper
import com.calvodex.formulae.cms_data.mapper.PlaylistContentMapper
import com.calvodex.formulae.cms_data.mapper.PromoContentMapper
import com.calvodex.formulae.cms_data.mapper.PromoLinkMapper
import com.calvodex.formulae.cms_data.mapper.ReferenceMapper
import com.calvodex.formulae.cms_data.mapper.RelatedMapper
import com.calvodex.formulae.cms_data.mapper.TagMapper
import com.calvodex.formulae.cms_data.mapper.VideoContentMapper
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PhotoRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.cms_data.repository.VideoRepository
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.MapperBundle
import com.calvodex.formulae.sports_data.mapper.RaceDomainMapper
import com.calvodex.formulae.sports_data.mapper.RaceResponseMapper
import com.calvodex.formulae.sports_data.mapper.SessionBaseTimeMapper
import com.calvodex.formulae.sports_data.mapper.SessionInfoMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper2
import com.calvodex.formulae.sports_data.mapper.SessionStateResolver
import com.calvodex.formulae.sports_data.mapper.SportsMapperDependencies
import com.calvodex.formulae.sports_data.mapper.StandingsMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.repository.RacesRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.standings_data.repository.StandingsRepositoryImpl
import com.russhwolf.settings.SharedPreferencesSettings
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.common.utils.autopulling.AutoPullingHandlerImpl
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.standings.screens.StandingsEvent
import com.calvodex.formulae.standings.screens.StandingsResultsViewModel
import com.calvodex.formulae.standings.screens.StandingsScreenAction
import com.calvodex.formulae.standings_domain.usecase.StandingsRefreshUseCase
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The standings results tab's view model over the sports API of the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StandingsResultsViewModelTest {
    @Test fun listsTheChampionshipRacesAndOpensARaceResultsPage() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val settings = SharedPreferencesSettings(app.getSharedPreferences("results", Context.MODE_PRIVATE))
        val urls = ServiceUrls(EnvironmentRepository(settings), TemporaryProdUrlRepository(settings))
        val http = HttpClientProvider()
        val cms = CmsService(urls, http)
        val sports = SportsDataService(urls, http)
        val photoM = PhotoMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), JsonObjectConverter, DateTimeMapper())
        val articleM = ArticleMapper(ContentTypeMapper(), PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), urls, DateTimeMapper())
        val sessionM = SessionInfoMapper(SessionMapper(SessionBaseTimeMapper()), SessionMapper2())
        val racesRepo = RacesRepositoryImpl(
            sports, RaceResponseMapper(InstantMapper(), ChampionshipMapper(), sessionM, urls), sessionM, RaceDomainMapper(SessionStateResolver()),
            PhotoRepositoryImpl(cms, ContentResponseMapper(PageInfoMapper(), photoM)), ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(PageInfoMapper(), articleM)),
        )
        val standings = StandingsRepositoryImpl(
            ChampionshipRepositoryImpl(sports, ChampionshipMapper()), racesRepo, sports,
            MapperBundle(StatusMapper(), urls), StandingsMapper(StatusMapper()), SportsMapperDependencies(InstantMapper(), urls),
        )
        val remoteConfig = ChampionshipIdUseCase(component.remoteConfigRepositoryProvider.get())
        val viewModel = StandingsResultsViewModel(
            component.commonDataDProvider.get(), AutoPullingHandlerImpl(component.commonDataDProvider.get()), remoteConfig, urls,
            component.createAnalyticsTracker(), StandingsRefreshUseCase(standings),
        )
        val effects = mutableListOf<StandingsScreenAction>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) return@repeat
            Thread.sleep(50)
        }
        assertFalse(viewModel.state.isLoading)
        assertTrue(viewModel.state.data.isNotEmpty())
        viewModel.stopAutoPull()

        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        val race = viewModel.state.data.first()
        viewModel.setAction(StandingsEvent.RaceClicked(race))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(StandingsScreenAction.NavigateToWebResults(race.raceTitle, urls.raceResultsUrl(remoteConfig.getChampionshipId(), race.raceId))),
            effects,
        )
    }
}
