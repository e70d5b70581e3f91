package com.calvodex.formulae.drivers_radio_data

import androidx.compose.ui.platform.UriHandler
import com.calvodex.formulae.cms_data.mapper.*
import com.calvodex.formulae.cms_data.repository.ArticleRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PhotoRepositoryImpl
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.live_hub_data.mapper.LiveHubDataMapper
import com.calvodex.formulae.live_hub_data.repository.LiveHubRepositoryImpl
import com.calvodex.formulae.live_hub_domain.usecase.GetLiveHubGlobalBarUseCase
import com.calvodex.formulae.sports_data.mapper.RaceDomainMapper
import com.calvodex.formulae.sports_data.mapper.RaceResponseMapper
import com.calvodex.formulae.sports_data.mapper.SessionBaseTimeMapper
import com.calvodex.formulae.sports_data.mapper.SessionInfoMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper
import com.calvodex.formulae.sports_data.mapper.SessionMapper2
import com.calvodex.formulae.sports_data.mapper.SessionStateResolver
import com.calvodex.formulae.sports_data.repository.RacesRepositoryImpl
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.entity.BioEntity
import com.calvodex.formulae.cms_domain.repository.RelatedRepository
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.Environment
import com.calvodex.formulae.common_domain.entity.PaginatedEntity
import com.calvodex.formulae.common_domain.repository.EnvironmentStore
import com.calvodex.formulae.common_domain.repository.TokenStore
import com.calvodex.formulae.drivers_radio_data.mapper.DriverRadioMapper
import com.calvodex.formulae.drivers_radio_data.repository.DriverRadioRepositoryImpl
import com.calvodex.formulae.drivers_radio_domain.usecase.GetDriverRadioListUseCase
import com.calvodex.formulae.predictor_domain.entity.PredictionStatus
import com.calvodex.formulae.predictor_domain.mapper.PredictorPromoMapper
import com.calvodex.formulae.predictor_domain.usecase.GetPredictorPromosUseCase
import com.calvodex.formulae.sports_data.mapper.ChampionshipMapper
import com.calvodex.formulae.sports_data.mapper.StatusMapper
import com.calvodex.formulae.sports_data.repository.ChampionshipRepositoryImpl
import com.calvodex.formulae.sports_data.service.SportsDataService
import com.calvodex.formulae.teams_drivers_data.mapper.*
import com.calvodex.formulae.teams_drivers_data.repository.DriversRepositoryImpl
import com.calvodex.formulae.teams_drivers_data.service.TeamDriversService
import com.calvodex.formulae.teams_drivers_domain.entity.FavouriteFollowingEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.calvodex.formulae.cms_data.mapper.PageInfoMapper as CmsPageInfoMapper
import com.calvodex.formulae.sports_data.mapper.PageInfoMapper as SportsPageInfoMapper

/** Driver radio list, predictor promos and the live hub race over the stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class RadioAndPredictorDataTest {
    private val urls = ServiceUrls(
        object : EnvironmentStore {
            override fun get() = Environment.Prod
            override fun setEnvironment(environment: Environment) {}
        },
        object : TokenStore {
            override fun get() = "web.racing.platform.example"
            override fun setToken(token: String) {}
        },
    )
    private val http = HttpClientProvider()
    private val typeM = ContentTypeMapper()
    private val tagM = TagMapper()
    private val relM = RelatedMapper()
    private val refM = ReferenceMapper()
    private val sizeM = PhotoSizeMapper()
    private val dateM = DateTimeMapper()
    private val playlistM = PlaylistContentMapper(
        typeM, tagM, relM, refM, sizeM,
        ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM),
        BioMapper(typeM, tagM, relM, sizeM, refM, HtmlTextMapper(), JsonObjectConverter, dateM),
        VideoContentMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM),
        PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM),
        PromoContentMapper(typeM, tagM, relM, sizeM, refM, PromoLinkMapper(), JsonObjectConverter, dateM),
        JsonObjectConverter, dateM,
    )
    private val playlists = PlaylistRepositoryImpl(CmsService(urls, http), playlistM, ContentResponseMapper(CmsPageInfoMapper(), playlistM))
    private val noBios = object : RelatedRepository {
        override suspend fun getTags(ids: List<String>): Result<PaginatedEntity<BioEntity>> = Result.Failure(ErrorType.Unknown)
    }
    private val driverTeamMapper = DriverTeamMapper(StatusMapper(), urls)
    private val drivers = DriversRepositoryImpl(
        TeamDriversService(urls, http), noBios,
        ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper()),
        DetailedDriverMapper(InstantMapper(), ChampionshipMapper(), driverTeamMapper, DriverMetadataMapper(), urls),
        DriverStatsMapper(),
        DriverListMapper(SportsPageInfoMapper(), DriverMapperBundle(DriverMetadataMapper(), driverTeamMapper, urls), ChampionshipMapper()),
        DriverDashboardMapper(DriverLastRaceStandingMapper(DriverPositionFormatter())),
    )

    @Test
    fun radioListCarriesEachDriversAudioAndFollowFlags() = runBlocking {
        val list = GetDriverRadioListUseCase(DriverRadioRepositoryImpl(playlists, drivers, DriverRadioMapper(urls)))
        val all = (list(null) as Result.Success).data
        assertTrue(all.isNotEmpty())
        assertTrue(all.all { it.radioUrl.isNotBlank() })
        val followed = all.first { it.bioId.isNotEmpty() }
        val filtered = (list(FavouriteFollowingEntity(null, listOf(followed.bioId), null, null)) as Result.Success).data
        assertEquals(listOf(followed.bioId), filtered.filter { it.isFollowing }.map { it.bioId })
    }

    @Test
    fun predictorPromosMapLinkAndState() = runBlocking {
        val noUris = object : UriHandler { override fun openUri(uri: String) {} }
        val promos = (GetPredictorPromosUseCase(PlaylistUseCase(playlists), PredictorPromoMapper(noUris))() as Result.Success).data
        assertTrue(promos.isNotEmpty())
        assertTrue(promos.all { it.title.isNotEmpty() })
        assertTrue(promos.any { it.state != PredictionStatus.Pending || it.url.isNotEmpty() })
    }

    @Test
    fun liveHubRaceAndGlobalBarForTheCurrentChampionship() = runBlocking {
        val cms = CmsService(urls, http)
        val articleM = ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
        val sessionM = SessionInfoMapper(SessionMapper(SessionBaseTimeMapper()), SessionMapper2())
        val races = RacesRepositoryImpl(
            SportsDataService(urls, http), RaceResponseMapper(InstantMapper(), ChampionshipMapper(), sessionM, urls), sessionM,
            RaceDomainMapper(SessionStateResolver()),
            PhotoRepositoryImpl(cms, ContentResponseMapper(CmsPageInfoMapper(), PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM))),
            ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(CmsPageInfoMapper(), articleM)),
        )
        val liveHub = LiveHubRepositoryImpl(races, LiveHubDataMapper(SessionStateResolver()))
        val championshipId = (ChampionshipRepositoryImpl(SportsDataService(urls, http), ChampionshipMapper())
            .getLatestCurrentChampionship(false) as Result.Success).data.id
        val race = (liveHub.fetchLiveHub(championshipId) as Result.Success).data
        assertEquals(championshipId, race.data.championship.id)
        val bar = (GetLiveHubGlobalBarUseCase(liveHub)(championshipId) as Result.Success).data
        assertEquals(race.data.name, bar.raceTitle)
    }
}
