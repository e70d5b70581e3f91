/*
 * Runs the content, widget, race, standings and weather data layers against the stub server,
 * mostly with objects taken from the app's generated component. Each case calls a repository or
 * use case, unwraps the Success with value() and checks the data. Several cases also read back
 * from the server the paths it received, to check how a request was formed. One case builds the
 * playlist mapper graph by hand and maps DTOs without any network.
 */
package com.calvodex.formulae.cms_data

import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.cms_data.mapper.*
import com.calvodex.formulae.cms_data.response.ContentDto
import com.calvodex.formulae.cms_data.response.PlaylistItemDto
import com.calvodex.formulae.cms_domain.entity.ArticleEntity
import com.calvodex.formulae.cms_domain.entity.SortOrder
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.cms_domain.usecase.ArticleUseCase
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam_domain.entity.VideoWidgetPlaylist
import com.calvodex.formulae.nam_domain.usecase.GetArticleWidgetListUseCase
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.pl.library.cms.nam.domain.entity.NamWidgetEntity
import kotlinx.coroutines.flow.toList
import com.calvodex.formulae.weather_api_data.mapper.MainWeatherMapper
import com.calvodex.formulae.weather_api_data.mapper.PrecipitationMapper
import com.calvodex.formulae.weather_api_data.mapper.WeatherConditionMapper
import com.calvodex.formulae.weather_api_data.mapper.WeatherResponseMapper
import com.calvodex.formulae.weather_api_data.mapper.WindMapper
import com.calvodex.formulae.weather_api_data.repository.WeatherRepositoryImpl
import com.calvodex.formulae.weather_api_data.service.WeatherApiService
import com.calvodex.formulae.weather_api_domain.entity.WeatherApiCredentials
import com.calvodex.formulae.weather_api_domain.usecase.WeatherApiUseCase
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The content, NAM, sports, standings and weather data layers, taken from the composition root,
 * against the server stand-in (stubs/server).
 */
@RunWith(RobolectricTestRunner::class)
class ContentDataStandInTest {
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    private val urls = component.createCommonDataSource()
    private val articleRepo = component.cmsRepositoryAProvider.get()

    /**
     * Unwraps a Success; a Failure throws ClassCastException, which fails the calling test.
     */
    private fun <T> Result<T>.value(): T = (this as Result.Success<T>).data

    /** Requests the stand-in saw for one host, newest last. */
    private fun seenPaths(host: String): List<String> =
        URL("https://$host/__stub/requests?host=$host").readText()
            .split("\"path\":\"").drop(1).map { it.substringBefore('"') }

    /**
     * The home feed named latest must hold a widget whose playlist property points at playlist
     * 9001, the same id the list screens use. That playlist, fetched with limit 2, must give
     * exactly two items, each with a title and a news share link.
     */
    @Test fun homeFeedWidgetsAndTheirPlaylistComeFromTheCms() = runBlocking {
        val widgets = GetNamUseCase(component.namRepositoryProvider.get(), component.commonUseCaseAProvider.get(),
            component.commonUseCaseDProvider.get()).execute("latest").value()
        val news = widgets.first { it.identifier == "news_list_with_hero" }
        assertEquals("PLAYLIST:9001", news.properties["playlist"])
        val playlist = GetArticleWidgetListUseCase(component.cmsUseCaseDProvider.get())(9001, limit = 2).value()
        assertEquals(2, playlist.items.size)
        assertTrue(playlist.items.all { it.title.isNotEmpty() && it.articleShareUrl.startsWith("https://web.racing.platform.example/en/news/") })
    }

    @Test fun playlistDropsAnItemOrCoverOfATypeItDoesNotKnow() {
        // The mapper is built from fresh collaborators, with no network. An AUDIO item and an
        // AUDIO cover are both outside what it maps, so the PLAYLIST keeps its id but comes out
        // with no items and a null cover.
        val mapper = PlaylistContentMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), ReferenceMapper(), PhotoSizeMapper(),
            ArticleMapper(ContentTypeMapper(), PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), urls, DateTimeMapper()),
            BioMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), HtmlTextMapper(), JsonObjectConverter, DateTimeMapper()),
            VideoContentMapper(ContentTypeMapper(), PhotoSizeMapper(), JsonObjectConverter, ReferenceMapper(), RelatedMapper(), TagMapper(), urls, DateTimeMapper()),
            PhotoMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), JsonObjectConverter, DateTimeMapper()),
            PromoContentMapper(ContentTypeMapper(), TagMapper(), RelatedMapper(), PhotoSizeMapper(), ReferenceMapper(), PromoLinkMapper(), JsonObjectConverter, DateTimeMapper()),
            JsonObjectConverter, DateTimeMapper())
        val audio = ContentDto(id = 2, type = "AUDIO", title = "Podcast")
        val playlist = mapper.map(ContentDto(id = 1, type = "PLAYLIST", cover = audio, items = listOf(PlaylistItemDto(2, "AUDIO", audio))))
        assertEquals(1L, playlist.id)
        assertTrue(playlist.items.isEmpty())
        assertNull(playlist.cover)
    }

    @Test fun videoWidgetLoadsItsPlaylistOrTurnsEmpty() = runBlocking {
        val useCase = GetVideoWidgetListUseCase(component.cmsUseCaseDProvider.get(), component.cmsUseCaseFProvider.get())
        // Wraps PlaylistWidget in a holder bound to a video carousel entity; with number_of_items
        // 2, playlist 9002 must load with two items.
        fun holder(playlist: String) = WidgetHolder<Any>(PlaylistWidget(useCase)).apply {
            bind(NamWidgetEntity("Videos", "video_carousel", mapOf("title" to "Videos", "playlist" to playlist, "number_of_items" to "2")))
        }
        // createState emits a sequence of states; only the last one, after loading ends, is
        // checked.
        val loaded = holder("PLAYLIST:9002").createState(false).toList().last().data
        assertEquals(2, ((loaded as WidgetLoadState.Data).value as VideoWidgetPlaylist).items.size)
        // A playlist id the server lacks must end in Empty with its error kept, not in a thrown
        // exception.
        val missing = holder("PLAYLIST:123456789").createState(false).toList().last().data
        assertTrue(missing is WidgetLoadState.Empty && missing.error != null)
    }

    @Test fun articlesPageAndOneArticle() = runBlocking {
        // Asks for page 0 of three articles in descending order; the first one's id is then
        // fetched alone and must have the same title.
        val page = ArticleUseCase(articleRepo).getArticles(0, 3, emptyList(), emptyList(), null, null, false,
            com.calvodex.formulae.cms_domain.entity.SortOrder.DESCENDING).value()
        assertEquals(3, page.size)
        val one: ArticleEntity = articleRepo.getArticle(page[0].id, false).value()
        assertEquals(page[0].title, one.title)
    }

    @Test fun articlesComeInTheAskedSortOrder() = runBlocking {
        val oldestFirst = ArticleUseCase(articleRepo).getArticles(0, 3, emptyList(), emptyList(), null, null, false, SortOrder.ASCENDING).value()
        // zipWithNext pairs each article with the next, so every adjacent pair must be in
        // non-decreasing date order; a list of fewer than two gives no pairs and passes.
        assertTrue(oldestFirst.zipWithNext().all { (a, b) -> a.date <= b.date })
    }

    @Test fun racesWithSessionsAndRaceDetail() = runBlocking {
        // Championship c10 must give more than three races, each with at least one session; race
        // r1's details must name its city and list its sessions by start time.
        val races = component.repoHolderUseCaseProvider.get().getRacesWithSessions("c10").value()
        assertTrue(races.size > 3 && races.all { it.sessions.isNotEmpty() })
        val detail = component.raceUseCaseProvider.get().getRaceDetails("r1").value()
        assertEquals("Harbour City", detail.race.city)
        assertTrue(detail.race.sessions.zipWithNext().all { (a, b) -> a.localDateTimeBundle.startTime <= b.localDateTimeBundle.startTime })
        // the sessions query parameter is "groupQualifyings", without a trailing "="
        assertTrue(seenPaths("api.racing.platform.example").any { it == "/racing/v1/races/r1/sessions?groupQualifyings=true" })
    }

    @Test fun afterTheSeasonsLastRaceTheCurrentRaceIsThatRace() = runBlocking {
        // Season 9 is over (every race has results), and with no season running there is no next race.
        component.httpClientProvider.get().selectClient(true).plugin(HttpSend).intercept { request ->
            if (request.url.buildString().endsWith("/races/nextRace")) throw IOException("no next race") else execute(request)
        }
        // The interceptor is installed on the client chosen by selectClient(true) before the call
        // and throws for the next-race request, so the current race must be found without it; r93
        // is expected for season c9.
        assertEquals("r93", component.repoOwnerUseCaseProvider.get().repo.getCurrentRace("c9").value().id)
    }

    @Test fun driverAndTeamStandings() = runBlocking {
        // All three calls share one standings repository. Driver standings must start with the
        // expected leader and image link, team standings must be non-empty with a named first
        // team, and the current championship must have standings races.
        val standings = component.standingsUseCaseAProvider.get().standingsRepository
        val drivers = standings.getDriverStandings().value()
        assertEquals("LEE", drivers[0].driverTLA)
        assertEquals("https://static-files.racing.platform.example/drivers/c10/right/small/d1.png", drivers[0].driverImageUrl)
        val teams = standings.getTeamStandings().value()
        assertTrue(teams.isNotEmpty() && teams[0].teamName.isNotEmpty())
        assertTrue(standings.getStandingsRacesForCurrentChampionship().value().isNotEmpty())
    }

    @Test fun weatherIsAskedForTheRaceCity() = runBlocking {
        // The weather use case is built by hand around the shared HTTP client and default
        // credentials, and asked for a city and country code.
        val weather = WeatherApiUseCase(WeatherRepositoryImpl(
            WeatherApiService(urls, component.httpClientProvider.get(), WeatherApiCredentials()),
            WeatherResponseMapper(WeatherConditionMapper(urls), MainWeatherMapper(), WindMapper(), PrecipitationMapper()),
        )).getWeather("Harbour City", "GB").value()
        assertTrue(weather.stats.temperatureFormatted.endsWith("ºc"))
        // The last request's query is accepted in any of three encodings: the space may become %20
        // or +, and the comma may stay as it is or become %2C.
        assertTrue(seenPaths("api.openweathermap.org").last().contains("q=Harbour%20City,GB") ||
            seenPaths("api.openweathermap.org").last().contains("q=Harbour+City%2CGB") ||
            seenPaths("api.openweathermap.org").last().contains("q=Harbour%20City%2CGB"))
    }
}
