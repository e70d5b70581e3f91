package com.calvodex.formulae.cms_data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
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
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.mapper.InstantMapper
import com.calvodex.formulae.common_data.provider.DataProviderImpl
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.common_domain.usecase.SafeCallUseCase
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.cms_data.repository.VideoRepository
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.toList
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
import com.calvodex.formulae.sports_domain.usecase.RaceUseCase
import com.calvodex.formulae.sports_domain.usecase.RepoHolderUseCase
import com.calvodex.formulae.standings_data.repository.StandingsRepositoryImpl
import com.calvodex.formulae.weather_api_data.mapper.MainWeatherMapper
import com.calvodex.formulae.weather_api_data.mapper.PrecipitationMapper
import com.calvodex.formulae.weather_api_data.mapper.WeatherConditionMapper
import com.calvodex.formulae.weather_api_data.mapper.WeatherResponseMapper
import com.calvodex.formulae.weather_api_data.mapper.WindMapper
import com.calvodex.formulae.weather_api_data.repository.WeatherRepositoryImpl
import com.calvodex.formulae.weather_api_data.service.WeatherApiService
import com.calvodex.formulae.weather_api_domain.entity.WeatherApiCredentials
import com.calvodex.formulae.weather_api_domain.usecase.WeatherApiUseCase
import com.pl.library.cms.nam.data.di.NamConfiguration
import com.pl.library.cms.nam.data.di.NamModule
import com.russhwolf.settings.SharedPreferencesSettings
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The content, NAM, sports, standings and weather data layers, built the way the composition root
 * builds them, against the server stand-in (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
class ContentDataStandInTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = SharedPreferencesSettings(context.getSharedPreferences("content", Context.MODE_PRIVATE))
    private val environment = EnvironmentRepository(settings)
    private val urls = ServiceUrls(environment, TemporaryProdUrlRepository(settings))
    private val http = HttpClientProvider()
    private val cms = CmsService(urls, http)
    private val typeM = ContentTypeMapper()
    private val tagM = TagMapper()
    private val relM = RelatedMapper()
    private val refM = ReferenceMapper()
    private val sizeM = PhotoSizeMapper()
    private val dateM = DateTimeMapper()
    private val articleM = ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
    private val videoM = VideoContentMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
    private val photoM = PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM)
    private val bioM = BioMapper(typeM, tagM, relM, sizeM, refM, HtmlTextMapper(), JsonObjectConverter, dateM)
    private val promoM = PromoContentMapper(typeM, tagM, relM, sizeM, refM, PromoLinkMapper(), JsonObjectConverter, dateM)
    private val playlistM = PlaylistContentMapper(typeM, tagM, relM, refM, sizeM, articleM, bioM, videoM, photoM, promoM, JsonObjectConverter, dateM)
    private val articleRepo = ArticleRepositoryImpl(cms, articleM, ContentResponseMapper(PageInfoMapper(), articleM))
    private val playlistRepo = PlaylistRepositoryImpl(cms, playlistM, ContentResponseMapper(PageInfoMapper(), playlistM))
    private val sports = SportsDataService(urls, http)
    private val sessionM = SessionInfoMapper(SessionMapper(SessionBaseTimeMapper()), SessionMapper2())
    private val racesRepo = RacesRepositoryImpl(
        sports, RaceResponseMapper(InstantMapper(), ChampionshipMapper(), sessionM, urls), sessionM,
        RaceDomainMapper(SessionStateResolver()), PhotoRepositoryImpl(cms, ContentResponseMapper(PageInfoMapper(), photoM)), articleRepo,
    )

    private fun <T> Result<T>.value(): T = (this as Result.Success<T>).data

    /** Requests the stand-in saw for one host, newest last. */
    private fun seenPaths(host: String): List<String> =
        URL("https://$host/__stub/requests?host=$host").readText()
            .split("\"path\":\"").drop(1).map { it.substringBefore('"') }

    @Test fun homeFeedWidgetsAndTheirPlaylistComeFromTheCms() = runBlocking {
        val nam = NamModule().let { it.provideRepository(NamConfiguration("https://graphql.racing.platform.example/graphql", cacheEnabled = false), context, it.moshi()) }
        val widgets = GetNamUseCase(nam, EnvironmentUseCase(environment), SafeCallUseCase(DataProviderImpl())).execute("latest").value()
        val news = widgets.first { it.identifier == "news_list_with_hero" }
        assertEquals("PLAYLIST:9001", news.properties["playlist"])
        val playlist = GetArticleWidgetListUseCase(PlaylistUseCase(playlistRepo))(9001, limit = 2).value()
        assertEquals(2, playlist.items.size)
        assertTrue(playlist.items.all { it.title.isNotEmpty() && it.articleShareUrl.startsWith("https://web.racing.platform.example/en/news/") })
    }

    @Test fun videoWidgetLoadsItsPlaylistOrTurnsEmpty() = runBlocking {
        val useCase = GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo),
            VideoUseCase(VideoRepository(cms, videoM, ContentResponseMapper(PageInfoMapper(), videoM))))
        fun holder(playlist: String) = WidgetHolder<Any>(PlaylistWidget(useCase)).apply {
            bind(NamWidgetEntity("Videos", "video_carousel", mapOf("title" to "Videos", "playlist" to playlist, "number_of_items" to "2")))
        }
        val loaded = holder("PLAYLIST:9002").createState(false).toList().last().data
        assertEquals(2, ((loaded as WidgetLoadState.Data).value as VideoWidgetPlaylist).items.size)
        val missing = holder("PLAYLIST:123456789").createState(false).toList().last().data
        assertTrue(missing is WidgetLoadState.Empty && missing.error != null)
    }

    @Test fun articlesPageAndOneArticle() = runBlocking {
        val page = ArticleUseCase(articleRepo).getArticles(0, 3, emptyList(), emptyList(), null, null, false,
            com.calvodex.formulae.cms_domain.entity.SortOrder.DESCENDING).value()
        assertEquals(3, page.size)
        val one: ArticleEntity = articleRepo.getArticle(page[0].id, false).value()
        assertEquals(page[0].title, one.title)
    }

    @Test fun racesWithSessionsAndRaceDetail() = runBlocking {
        val races = RepoHolderUseCase(racesRepo).getRacesWithSessions("c10").value()
        assertTrue(races.size > 3 && races.all { it.sessions.isNotEmpty() })
        val detail = RaceUseCase(racesRepo).getRaceDetails("r1").value()
        assertEquals("Harbour City", detail.race.city)
        assertTrue(detail.race.sessions.zipWithNext().all { (a, b) -> a.localDateTimeBundle.startTime <= b.localDateTimeBundle.startTime })
        // the sessions query parameter is "groupQualifyings", without a trailing "="
        assertTrue(seenPaths("api.racing.platform.example").any { it == "/racing/v1/races/r1/sessions?groupQualifyings=true" })
    }

    @Test fun driverAndTeamStandings() = runBlocking {
        val standings = StandingsRepositoryImpl(
            ChampionshipRepositoryImpl(sports, ChampionshipMapper()), racesRepo, sports,
            MapperBundle(StatusMapper(), urls), StandingsMapper(StatusMapper()), SportsMapperDependencies(InstantMapper(), urls),
        )
        val drivers = standings.getDriverStandings().value()
        assertEquals("LEE", drivers[0].driverTLA)
        assertEquals("https://static-files.racing.platform.example/drivers/c10/right/small/d1.png", drivers[0].driverImageUrl)
        val teams = standings.getTeamStandings().value()
        assertTrue(teams.isNotEmpty() && teams[0].teamName.isNotEmpty())
        assertTrue(standings.getStandingsRacesForCurrentChampionship().value().isNotEmpty())
    }

    @Test fun weatherIsAskedForTheRaceCity() = runBlocking {
        val weather = WeatherApiUseCase(WeatherRepositoryImpl(
            WeatherApiService(urls, http, WeatherApiCredentials()),
            WeatherResponseMapper(WeatherConditionMapper(urls), MainWeatherMapper(), WindMapper(), PrecipitationMapper()),
        )).getWeather("Harbour City", "GB").value()
        assertTrue(weather.stats.temperatureFormatted.endsWith("ºc"))
        assertTrue(seenPaths("api.openweathermap.org").last().contains("q=Harbour%20City,GB") ||
            seenPaths("api.openweathermap.org").last().contains("q=Harbour+City%2CGB") ||
            seenPaths("api.openweathermap.org").last().contains("q=Harbour%20City%2CGB"))
    }
}
