package com.calvodex.formulae.races

import com.calvodex.formulae.cms_data.mapper.ArticleMapper
import com.calvodex.formulae.cms_data.mapper.ContentResponseMapper
import com.calvodex.formulae.cms_data.mapper.ContentTypeMapper
import com.calvodex.formulae.cms_data.mapper.JsonObjectConverter
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoMapper
import com.calvodex.formulae.cms_data.mapper.PhotoSizeMapper
import com.calvodex.formulae.cms_data.mapper.ReferenceMapper
import com.calvodex.formulae.cms_data.mapper.RelatedMapper
import com.calvodex.formulae.cms_data.mapper.TagMapper
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PhotoRepositoryImpl
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.RaceDomainMapper
import com.calvodex.formulae.sports_data.mapper.RaceResponseMapper
import com.calvodex.formulae.sports_data.mapper.SessionBaseTimeMapper
import com.calvodex.formulae.sports_data.mapper.SessionInfoMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper2
import com.calvodex.formulae.sports_data.mapper.SessionStateResolver
import com.calvodex.formulae.sports_data.repository.RacesRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.sports_domain.usecase.RaceUseCase
import com.russhwolf.settings.SharedPreferencesSettings
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.live_hub.entity.ScheduleItemEntity
import com.calvodex.formulae.races.screens.RaceDetailEffect
import com.calvodex.formulae.races.screens.RaceDetailViewModel
import com.calvodex.formulae.races.screens.RacesAction
import com.calvodex.formulae.remote_config_domain.usecase.ChampionshipIdUseCase
import com.calvodex.formulae.sports_domain.entity.SessionStatus
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Race detail view model over the races repository as the composition root builds it, with the server stand-in up. */
@RunWith(RobolectricTestRunner::class)
class RaceDetailViewModelTest {
    @Test fun loadsTheRaceAndAPendingSessionOpensItsResults() {
        val app = ApplicationProvider.getApplicationContext<FormEApplication>()
        val component = app.generatedComponent() as AppComponent
        val settings = SharedPreferencesSettings(app.getSharedPreferences("races", Context.MODE_PRIVATE))
        val urls = ServiceUrls(EnvironmentRepository(settings), TemporaryProdUrlRepository(settings))
        val cms = CmsService(urls, HttpClientProvider())
        val photoM = PhotoMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), JsonObjectConverter, DateTimeMapper())
        val articleM = ArticleMapper(ContentTypeMapper(), PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), urls, DateTimeMapper())
        val sessionM = SessionInfoMapper(SessionMapper(SessionBaseTimeMapper()), SessionMapper2())
        val racesRepo = RacesRepositoryImpl(
            SportsDataService(urls, HttpClientProvider()), RaceResponseMapper(InstantMapper(), ChampionshipMapper(), sessionM, urls), sessionM,
            RaceDomainMapper(SessionStateResolver()), PhotoRepositoryImpl(cms, ContentResponseMapper(PageInfoMapper(), photoM)),
            ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(PageInfoMapper(), articleM)),
        )
        val viewModel = RaceDetailViewModel(
            urls, component.commonUtilsKProvider.get(), component.createAnalyticsTracker(),
            ChampionshipIdUseCase(component.remoteConfigRepositoryProvider.get()), RaceUseCase(racesRepo),
            SavedStateHandle(mapOf("race_id" to "r1")), component.commonDataDProvider.get(),
        )
        val effects = mutableListOf<RaceDetailEffect>()
        viewModel.viewModelScope.launch { viewModel.effects.collect { effects += it } }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.isLoading) return@repeat
            Thread.sleep(50)
        }
        assertFalse(viewModel.state.isLoading)
        assertEquals("Harbour City", viewModel.state.data?.race?.city)

        Thread.sleep(350) // scoped actions within 300 ms of creation are dropped as double taps
        val action = ScheduleItemEntity("Race", "https://example/x", "race", SessionStatus.Pending.instance, "RACE")
        viewModel.setAction(RacesAction.OnScheduleActionClick(action, "r1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(RaceDetailEffect.ResultsClicked("Race", urls.raceResultsUrl(viewModel.seasonId.orEmpty(), "r1", "race"))),
            effects,
        )
    }
}
