package com.calvodex.formulae.video_hub

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.brightcove_data.mapper.FairPlayMapper
import com.calvodex.formulae.brightcove_data.mapper.VideoMapper
import com.calvodex.formulae.brightcove_data.mapper.WideVineMapper
import com.calvodex.formulae.brightcove_data.repository.BrightcoveRepositoryImpl
import com.calvodex.formulae.brightcove_data.service.BrightcoveService
import com.calvodex.formulae.brightcove_domain.entity.BrightcoveCredential
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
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
import com.calvodex.formulae.cms_data.repository.PlaylistRepositoryImpl
import com.calvodex.formulae.cms_data.repository.VideoRepository
import com.calvodex.formulae.cms_data.service.CmsService
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.common_data.DispatcherProviderImpl
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
import com.calvodex.formulae.common_data.provider.DataProviderImpl
import com.calvodex.formulae.common_domain.usecase.EnvironmentUseCase
import com.calvodex.formulae.common_domain.usecase.SafeCallUseCase
import com.calvodex.formulae.nam.base.NamWidgetController
import com.calvodex.formulae.nam.base.WidgetHolder
import com.calvodex.formulae.nam.base.WidgetLoadState
import com.calvodex.formulae.nam.widgets.PlaylistWidget
import com.calvodex.formulae.nam.widgets.VideoBoxsetRailWidget
import com.calvodex.formulae.nam.widgets.VideoCarrouselWithHeroWidget
import com.calvodex.formulae.nam_domain.usecase.GetVideoBoxsetWidgetListUseCase
import com.calvodex.formulae.video_hub.screen.VideoHubAction
import com.calvodex.formulae.video_hub.screen.VideoHubViewModel
import com.calvodex.formulae.video_hub.screen.VideosAction
import com.calvodex.formulae.video_hub.screen.VideosEvent
import com.pl.library.cms.nam.data.di.NamConfiguration
import com.pl.library.cms.nam.data.di.NamModule
import javax.inject.Provider
import com.calvodex.formulae.video_hub.screen.VideosEffect
import com.calvodex.formulae.video_hub.screen.VideosViewModel
import com.calvodex.formulae.video_player_data.repository.VideoPlayerRepositoryImpl
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.video_hub.screen.AllVideosTopBar
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The all-videos list and the player's data, against the server stand-in (CMS + playback API). */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VideosViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = SharedPreferencesSettings(context.getSharedPreferences("video", Context.MODE_PRIVATE))
    private val urls = ServiceUrls(EnvironmentRepository(settings), TemporaryProdUrlRepository(settings))
    private val http = HttpClientProvider()
    private val cms = CmsService(urls, http)
    private val typeM = ContentTypeMapper()
    private val tagM = TagMapper()
    private val relM = RelatedMapper()
    private val refM = ReferenceMapper()
    private val sizeM = PhotoSizeMapper()
    private val dateM = DateTimeMapper()
    private val videoM = VideoContentMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
    private val playlistM = PlaylistContentMapper(
        typeM, tagM, relM, refM, sizeM,
        ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM),
        BioMapper(typeM, tagM, relM, sizeM, refM, HtmlTextMapper(), JsonObjectConverter, dateM), videoM,
        PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM),
        PromoContentMapper(typeM, tagM, relM, sizeM, refM, PromoLinkMapper(), JsonObjectConverter, dateM),
        JsonObjectConverter, dateM
    )
    private val playlistRepo = PlaylistRepositoryImpl(cms, playlistM, ContentResponseMapper(PageInfoMapper(), playlistM))
    private val videoRepo = VideoRepository(cms, videoM, ContentResponseMapper(PageInfoMapper(), videoM))
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    /** Runs the main looper (the view model's scope) until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        var rounds = 0
        while (!condition()) {
            check(rounds++ < 1000) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun VideosViewModel.await(predicate: (com.calvodex.formulae.video_hub.screen.VideosState) -> Boolean) =
        idleUntil { predicate(getState()) }

    @Test
    fun playlistVideosAreListedAndAClickOpensThePlayer() {
        val viewModel = VideosViewModel(
            GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo), VideoUseCase(videoRepo)),
            DispatcherProviderImpl(),
        )
        viewModel.setAction(VideoHubAction.Init(ContentSource.Playlist(9003)))
        viewModel.await { !it.isLoading }
        assertEquals(null, viewModel.getState().error)
        assertEquals(listOf(2005L, 2004L, 2003L, 2002L), viewModel.getState().videos.map { it.id }.take(4))

        val effect = AtomicReference<VideosEffect?>(null)
        val collector = GlobalScope.launch(Dispatchers.IO) { effect.set(viewModel.effects.first()) }
        // Handled directly: the base view model drops taps that come within 300 ms of its creation
        // by its clock, which does not move in this test.
        runBlocking { viewModel.handleAction(VideoHubAction.VideoClick(2004)) }
        idleUntil { effect.get() != null }
        collector.cancel()
        assertEquals(VideosEffect.OpenVideo(2004), effect.get())
    }

    @Test
    fun theAllVideosScreenListsThePlaylistAndATapAsksForThatVideo() {
        val viewModel = VideosViewModel(
            GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo), VideoUseCase(videoRepo)),
            DispatcherProviderImpl(),
        )
        viewModel.setAction(VideoHubAction.Init(ContentSource.Playlist(9003)))
        viewModel.await { !it.isLoading }
        val actions = mutableListOf<VideoHubAction>()
        compose.setContent { AllVideosTopBar(title = "Highlights", uiModel = viewModel.getState(), onAction = { actions += it }) }
        compose.onNodeWithText("HIGHLIGHTS").assertExists()
        compose.onNodeWithText("Highlights: Desert").performClick()
        assertEquals(listOf<VideoHubAction>(VideoHubAction.VideoClick(2004)), actions)
    }

    @Test
    fun unknownPlaylistShowsAnErrorWithNoVideos() {
        val viewModel = VideosViewModel(
            GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo), VideoUseCase(videoRepo)),
            DispatcherProviderImpl(),
        )
        viewModel.setAction(VideoHubAction.Init(ContentSource.Playlist(123456789)))
        viewModel.await { !it.isLoading }
        assertTrue(viewModel.getState().error != null)
        assertEquals(emptyList<Any>(), viewModel.getState().videos)
    }

    @Test
    fun playerDataForAPlaylistVideoCarriesTheStreamThePlaybackApiNames() = runBlocking {
        val repository = VideoPlayerRepositoryImpl(
            null, videoRepo, playlistRepo,
            BrightcoveRepositoryImpl(
                BrightcoveService(BrightcoveCredential("YOUR_BRIGHTCOVE_POLICY_KEY", 0L), urls, http),
                VideoMapper(FairPlayMapper(), WideVineMapper())
            )
        )
        val result = repository.getAllVideoPlayerDataWithStreamUrl(2003, 9003, null, false) as Result.Success
        assertEquals(2003L, result.data.mainVideo.video.id)
        assertEquals(
            VideoUrlType.NoDrmType("https://static-files.racing.platform.example/video/6300000000003/master.m3u8"),
            result.data.mainVideo.videoUrlType
        )
        val live = repository.getLiveStreamVideoWithStreamUrl(false) as Result.Success
        assertEquals("6300000000001", live.data?.video?.mediaId)
    }

    @Test
    fun videoHubShowsTheCmsWidgetsOfItsPageAndABoxsetClickOpensIt() {
        val nam = NamModule().let { it.provideRepository(NamConfiguration("https://graphql.racing.platform.example/graphql", cacheEnabled = false), context, it.moshi()) }
        val videos = GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo), VideoUseCase(videoRepo))
        val widgets = mapOf<String, Provider<NamWidgetController<*, *>>>(
            "video_carousel_with_hero" to Provider { WidgetHolder<Any>(VideoCarrouselWithHeroWidget(videos)) },
            "video_carousel" to Provider { WidgetHolder<Any>(PlaylistWidget(videos)) },
            "boxset_rail" to Provider { WidgetHolder<Any>(VideoBoxsetRailWidget(GetVideoBoxsetWidgetListUseCase(PlaylistUseCase(playlistRepo)))) },
        )
        val viewModel = VideoHubViewModel(
            DispatcherProviderImpl(),
            GetNamUseCase(nam, EnvironmentUseCase(EnvironmentRepository(settings)), SafeCallUseCase(DataProviderImpl())),
            widgets,
        )
        idleUntil {
            val state = viewModel.getState()
            !state.isLoading && state.widgetDataList.isNotEmpty() && state.widgetDataList.none { it.data is WidgetLoadState.Loading }
        }
        assertEquals(null, viewModel.getState().error)
        // The page's widgets in its order; the one with no provider here (live now) is left out.
        assertEquals(
            listOf("video_carousel_with_hero", "video_carousel", "boxset_rail"),
            viewModel.getState().widgetDataList.map { it.coreData.identifier },
        )
        assertTrue(viewModel.getState().widgetDataList.all { it.data is WidgetLoadState.Data })

        val effect = AtomicReference<VideosAction?>(null)
        val collector = GlobalScope.launch(Dispatchers.IO) { effect.set(viewModel.effects.first()) }
        runBlocking { viewModel.handleAction(VideosEvent.VideoBoxsetClick(9004)) }
        idleUntil { effect.get() != null }
        collector.cancel()
        assertEquals(VideosAction.OnBoxsetClicked(9004), effect.get())
    }
}
