package com.calvodex.formulae.video_player

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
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
import com.calvodex.formulae.common_data.DispatcherProviderImpl
import com.calvodex.formulae.common_data.HttpClientProvider
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_data.mapper.DateTimeMapper
import com.calvodex.formulae.common_data.repository.CountryRepositoryImpl
import com.calvodex.formulae.common_data.repository.EnvironmentRepository
import com.calvodex.formulae.common_data.repository.TemporaryProdUrlRepository
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.usecase.CountryListUseCase
import com.calvodex.formulae.sso_data.SsoModule
import com.calvodex.formulae.sso_domain.usecase.GetUserDataUseCase
import com.calvodex.formulae.sso_domain.usecase.IsLoggedInUseCase
import com.calvodex.formulae.sso_domain.usecase.UpdateFavouriteMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.video_player.components.VideoPlayerAction
import com.calvodex.formulae.video_player.components.VideoPlayerControlViewModel
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.screens.BoxsetDetailsViewModel
import com.calvodex.formulae.video_player.screens.VideoPlayerEvent
import com.calvodex.formulae.video_player.screens.VideoPlayerEvent2
import com.calvodex.formulae.cms_domain.usecase.PlaylistUseCase
import com.calvodex.formulae.cms_domain.usecase.VideoUseCase
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.video_player.screens.VideoPlayerUiEvent
import com.calvodex.formulae.video_player.screens.VideoPlayerViewModel
import com.calvodex.formulae.video_player_data.di.VideoPlayerDataModule
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry
import com.calvodex.formulae.video_player_domain.repository.VideoPlayerRepository
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import com.google.android.exoplayer2.Player
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import com.calvodex.formulae.ComposeHostRule
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.video_player.screens.BoxsetDetailsList
import com.calvodex.formulae.video_player.screens.VideoPlayerEffect
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The single video player: its data from the stand-in (CMS + playback API), handed to the player holder. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val settings = SharedPreferencesSettings(app.getSharedPreferences("video", Context.MODE_PRIVATE))
    private val environment = EnvironmentRepository(settings)
    private val urls = ServiceUrls(environment, TemporaryProdUrlRepository(settings))
    private val auth = SsoModule.provideAuthRepository(app, environment)

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private val cms = CmsService(urls, HttpClientProvider())
    private val typeM = ContentTypeMapper(); private val tagM = TagMapper(); private val relM = RelatedMapper()
    private val refM = ReferenceMapper(); private val sizeM = PhotoSizeMapper(); private val dateM = DateTimeMapper()
    private val videoM = VideoContentMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM)
    private val playlistM = PlaylistContentMapper(typeM, tagM, relM, refM, sizeM,
        ArticleMapper(typeM, sizeM, JsonObjectConverter, refM, relM, tagM, urls, dateM),
        BioMapper(typeM, tagM, relM, sizeM, refM, HtmlTextMapper(), JsonObjectConverter, dateM), videoM,
        PhotoMapper(typeM, tagM, relM, sizeM, refM, JsonObjectConverter, dateM),
        PromoContentMapper(typeM, tagM, relM, sizeM, refM, PromoLinkMapper(), JsonObjectConverter, dateM), JsonObjectConverter, dateM)
    private val videoRepo = VideoRepository(cms, videoM, ContentResponseMapper(PageInfoMapper(), videoM))
    private val playlistRepo = PlaylistRepositoryImpl(cms, playlistM, ContentResponseMapper(PageInfoMapper(), playlistM))
    private val userData = GetUserDataUseCase(auth, CountryListUseCase(CountryRepositoryImpl()))

    private fun repository(): VideoPlayerRepository =
        VideoPlayerDataModule.provideVideoPlayerRepository(videoRepo, playlistRepo, urls, HttpClientProvider())

    @Test
    fun aVideoOpensAndThePlayerIsHandedItsStream() {
        val screen = VideoPlayerViewModel(LoadVideoUseCase(repository()), IsLoggedInUseCase(auth), DispatcherProviderImpl())
        screen.setAction(VideoPlayerEvent2.Init(2003, 9003, null))
        idleUntil { !screen.state.isLoading }
        val episode = screen.state.currentDisplayingVideo!!
        assertEquals(2003L, episode.video.id)

        val holder = VideoPlayerControlViewModel(
            app, ProcessLifecycleOwner.get(), IsLoggedInUseCase(auth),
            UserDataSyncUseCase(userData, UpdateFavouriteMetadataUseCase(auth)), userData, DispatcherProviderImpl(),
        )
        val video = VideoPlayerVideoEntity(mediaId = episode.video.id, videoUrlType = episode.videoUrlType)
        runBlocking { holder.handleAction(VideoPlayerAction.InitPlayer(autoSkip = true, videosData = listOf(video))) }
        val player = holder.player!!
        try {
            assertEquals(
                "https://static-files.racing.platform.example/video/6300000000003/master.m3u8",
                player.currentMediaItem?.localConfiguration?.uri.toString(),
            )
            assertEquals("2003", player.currentMediaItem?.mediaId)
            assertNotEquals(Player.STATE_IDLE, player.playbackState)
            assertEquals(episode.videoUrlType, VideoUrlType.NoDrmType(player.currentMediaItem?.localConfiguration?.uri.toString()))
        } finally {
            player.release() // its playback thread would keep posting to the main looper of later tests
        }
    }

    @Test
    fun retryLoadsTheVideoAgainAndSharesNothing() {
        var calls = 0
        val failing = object : VideoPlayerRepository {
            override suspend fun getLiveStreamVideoWithStreamUrl(forceRefresh: Boolean): Result<EpisodeEntry?> = Result.Success(null)
            override suspend fun getAllVideoPlayerDataWithStreamUrl(
                videoId: Long, playlistId: Long?, references: List<String>?, forceRefresh: Boolean,
            ): Result<EpisodeListEntry> {
                calls++
                return Result.Failure(ErrorType.Unknown)
            }
        }
        val screen = VideoPlayerViewModel(LoadVideoUseCase(failing), IsLoggedInUseCase(auth), DispatcherProviderImpl())
        val effects = mutableListOf<VideoPlayerUiEvent>()
        screen.viewModelScope.launch { screen.effects.collect { effects += it } }
        screen.setAction(VideoPlayerEvent2.Init(1, null, null))
        idleUntil { !screen.state.isLoading }
        assertTrue(screen.state.error != null)

        runBlocking { screen.handleAction(VideoPlayerEvent2.Retry) }
        idleUntil { calls == 2 }
        assertEquals(2, calls)
        assertEquals(emptyList<VideoPlayerUiEvent>(), effects)
    }

    @Test
    fun theBoxsetScreenShowsTheEpisodesAndItsFirstEpisodeButtonPlaysTheFirst() {
        val boxset = BoxsetDetailsViewModel(
            GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo), VideoUseCase(videoRepo)),
            LoadVideoUseCase(repository()), IsLoggedInUseCase(auth), userData,
            UserDataSyncUseCase(userData, UpdateFavouriteMetadataUseCase(auth)), DispatcherProviderImpl(),
        )
        boxset.setAction(VideoPlayerEvent.Init(9003))
        idleUntil { !boxset.state.isLoading }
        val actions = mutableListOf<VideoPlayerEvent>()
        compose.setContent { BoxsetDetailsList(boxset.state, onAction = { actions += it }) }
        val first = boxset.state.groupedVideos.values.flatten().first().video
        assertTrue(compose.onAllNodesWithText(first.title).fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("EPISODES").assertExists()
        compose.onNodeWithText("WATCH FIRST EPISODE").performClick()
        assertEquals(listOf<VideoPlayerEvent>(VideoPlayerEvent.Dismiss), actions)
        val effects = mutableListOf<VideoPlayerEffect>()
        boxset.viewModelScope.launch { boxset.effects.collect { effects += it } }
        runBlocking { boxset.handleAction(actions.single()) }
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<VideoPlayerEffect>(VideoPlayerEffect.PlayEpisode(first.id)), effects)
    }

    @Test
    fun aBoxsetOpensWithItsEpisodesAndTheirStreams() {
        val boxset = BoxsetDetailsViewModel(
            GetVideoWidgetListUseCase(PlaylistUseCase(playlistRepo), VideoUseCase(videoRepo)),
            LoadVideoUseCase(repository()), IsLoggedInUseCase(auth), userData,
            UserDataSyncUseCase(userData, UpdateFavouriteMetadataUseCase(auth)), DispatcherProviderImpl(),
        )
        boxset.setAction(VideoPlayerEvent.Init(9003))
        idleUntil { !boxset.state.isLoading }
        val state = boxset.state
        assertEquals(null, state.error)
        assertTrue(state.boxsetTitle.isNotEmpty())
        val episodes = state.groupedVideos.values.flatten()
        assertEquals(state.currentDisplayingVideo, episodes.first())
        assertTrue(episodes.size > 1)
        // A protected episode carries its Widevine licence; the others their plain HLS stream.
        val drm = episodes.first { it.video.id == 2008L }.videoUrlType as VideoUrlType.DrmCodecs
        assertEquals("https://static-files.racing.platform.example/drm/widevine", drm.wideVine.licenseUrl)
        assertTrue(episodes.filter { it !== episodes.first { e -> e.video.id == 2008L } }.all { (it.videoUrlType as VideoUrlType.NoDrmType).videoUrl.endsWith(".m3u8") })
    }
}
