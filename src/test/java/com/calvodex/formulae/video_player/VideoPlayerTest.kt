/*
 * Exercises the video-player view models directly against the app's dependency graph, taken from
 * the application's generated component, without launching activities. Each test builds its view
 * model by hand from component providers and sends an action with setAction or handleAction. It
 * then pumps the main looper with idleUntil until the state or a counter changes. One test carries
 * a loaded episode into VideoPlayerControlViewModel and checks that the player receives the
 * stream. The retry test swaps in a failing repository and counts its calls, and the two boxset
 * tests check the boxset screen, its first-episode action and its episodes' stream types.
 */
package com.calvodex.formulae.video_player

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.common_domain.ErrorType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.sso_domain.usecase.UpdateFavouriteMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.video_player.components.VideoPlayerAction
import com.calvodex.formulae.video_player.components.VideoPlayerControlViewModel
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.screens.BoxsetDetailsViewModel
import com.calvodex.formulae.video_player.screens.VideoPlayerEvent
import com.calvodex.formulae.video_player.screens.VideoPlayerEvent2
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.video_player.screens.VideoPlayerUiEvent
import com.calvodex.formulae.video_player.screens.VideoPlayerViewModel
import com.calvodex.formulae.video_player_domain.entity.EpisodeEntry
import com.calvodex.formulae.video_player_domain.entity.EpisodeListEntry
import com.calvodex.formulae.video_player_domain.repository.VideoPlayerRepository
import com.calvodex.formulae.video_player_domain.usecase.LoadVideoUseCase
import com.google.android.exoplayer2.Player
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
    /**
     * Used only by the boxset screen test; ComposeHostRule wraps it in the chain, so its setup
     * runs before and its teardown after the compose rule's.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    /**
     * JUnit creates a new test instance for each test, so these fields are resolved again for
     * every test.
     */
    private val app = ApplicationProvider.getApplicationContext<FormEApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val auth = component.ssoRepositoryProvider.get()

    /**
     * Runs up to 300 rounds of drain, check, then a 20 ms sleep. It returns quietly on timeout, so
     * the assertion that follows is what reports a condition that never became true.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * One instance is shared by every view model built in the same test and also wrapped by
     * UserDataSyncUseCase.
     */
    private val userData = component.ssoFUseCaseProvider.get()

    @Test
    fun aVideoOpensAndThePlayerIsHandedItsStream() {
        val screen = VideoPlayerViewModel(LoadVideoUseCase(component.videoPlayerRepositoryProvider.get()), component.ssoNUseCaseProvider.get(), component.commonDataDProvider.get())
        // The first argument is the video id, which the assertion below checks against the loaded
        // episode.
        screen.setAction(VideoPlayerEvent2.Init(2003, 9003, null))
        idleUntil { !screen.state.isLoading }
        // Once loading has ended, a missing current video makes this throw rather than continue
        // with null.
        val episode = screen.state.currentDisplayingVideo!!
        assertEquals(2003L, episode.video.id)

        val holder = VideoPlayerControlViewModel(
            app, ProcessLifecycleOwner.get(), component.ssoNUseCaseProvider.get(),
            UserDataSyncUseCase(userData, UpdateFavouriteMetadataUseCase(auth)), userData, component.commonDataDProvider.get(),
        )
        // Built from the loaded episode, so the test covers the path from loaded data to the
        // player and not a hand-written URL.
        val video = VideoPlayerVideoEntity(mediaId = episode.video.id, videoUrlType = episode.videoUrlType)
        // handleAction suspends, so runBlocking waits for the player to be built and given its
        // item before it is read.
        runBlocking { holder.handleAction(VideoPlayerAction.InitPlayer(autoSkip = true, videosData = listOf(video))) }
        val player = holder.player!!
        try {
            assertEquals(
                "https://static-files.racing.platform.example/video/6300000000003/master.m3u8",
                player.currentMediaItem?.localConfiguration?.uri.toString(),
            )
            // The media item's id is the video id as a string, so 2003 becomes "2003".
            assertEquals("2003", player.currentMediaItem?.mediaId)
            // A state other than idle shows the player was prepared, not just handed an item.
            assertNotEquals(Player.STATE_IDLE, player.playbackState)
            // Wrapping the player's URI back into NoDrmType and matching the episode's type shows
            // the episode needs no DRM and its URL reached the player unchanged.
            assertEquals(episode.videoUrlType, VideoUrlType.NoDrmType(player.currentMediaItem?.localConfiguration?.uri.toString()))
        } finally {
            player.release() // its playback thread would keep posting to the main looper of later tests
        }
    }

    @Test
    fun retryLoadsTheVideoAgainAndSharesNothing() {
        var calls = 0
        // The live-stream call is unused here; every full-data call is counted and fails, so each
        // load attempt adds exactly one to calls.
        val failing = object : VideoPlayerRepository {
            override suspend fun getLiveStreamVideoWithStreamUrl(forceRefresh: Boolean): Result<EpisodeEntry?> = Result.Success(null)
            override suspend fun getAllVideoPlayerDataWithStreamUrl(
                videoId: Long, playlistId: Long?, references: List<String>?, forceRefresh: Boolean,
            ): Result<EpisodeListEntry> {
                calls++
                return Result.Failure(ErrorType.Unknown)
            }
        }
        val screen = VideoPlayerViewModel(LoadVideoUseCase(failing), component.ssoNUseCaseProvider.get(), component.commonDataDProvider.get())
        val effects = mutableListOf<VideoPlayerUiEvent>()
        // The collector starts before any action, so no effect emitted during load or retry can be
        // missed.
        screen.viewModelScope.launch { screen.effects.collect { effects += it } }
        screen.setAction(VideoPlayerEvent2.Init(1, null, null))
        idleUntil { !screen.state.isLoading }
        // The first load counts as one call and leaves an error in the state.
        assertTrue(screen.state.error != null)

        // Retry has to reach the repository again, which is why the wait below expects exactly two
        // calls.
        runBlocking { screen.handleAction(VideoPlayerEvent2.Retry) }
        idleUntil { calls == 2 }
        assertEquals(2, calls)
        // Neither the failed load nor the retry may emit a one-off effect; the failure shows only
        // in state.
        assertEquals(emptyList<VideoPlayerUiEvent>(), effects)
    }

    @Test
    fun theBoxsetScreenShowsTheEpisodesAndItsFirstEpisodeButtonPlaysTheFirst() {
        val boxset = BoxsetDetailsViewModel(
            GetVideoWidgetListUseCase(component.cmsUseCaseDProvider.get(), component.cmsUseCaseFProvider.get()),
            LoadVideoUseCase(component.videoPlayerRepositoryProvider.get()), component.ssoNUseCaseProvider.get(), userData,
            UserDataSyncUseCase(userData, UpdateFavouriteMetadataUseCase(auth)), component.commonDataDProvider.get(),
        )
        boxset.setAction(VideoPlayerEvent.Init(9003))
        idleUntil { !boxset.state.isLoading }
        val actions = mutableListOf<VideoPlayerEvent>()
        // The list is rendered from a state snapshot with its actions captured, so clicks are
        // recorded here instead of reaching the view model.
        compose.setContent { BoxsetDetailsList(boxset.state, onAction = { actions += it }) }
        // The first episode is taken from the flattened groups in map iteration order, which is
        // the order the screen is expected to show.
        val first = boxset.state.groupedVideos.values.flatten().first().video
        assertTrue(compose.onAllNodesWithText(first.title).fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("EPISODES").assertExists()
        compose.onNodeWithText("WATCH FIRST EPISODE").performClick()
        // The button reports exactly one Dismiss event; turning it into playback is left to the
        // view model.
        assertEquals(listOf<VideoPlayerEvent>(VideoPlayerEvent.Dismiss), actions)
        val effects = mutableListOf<VideoPlayerEffect>()
        boxset.viewModelScope.launch { boxset.effects.collect { effects += it } }
        // Feeding the recorded event to the view model must yield PlayEpisode with the first
        // episode's id and nothing else.
        runBlocking { boxset.handleAction(actions.single()) }
        idleUntil { effects.isNotEmpty() }
        assertEquals(listOf<VideoPlayerEffect>(VideoPlayerEffect.PlayEpisode(first.id)), effects)
    }

    @Test
    fun aBoxsetOpensWithItsEpisodesAndTheirStreams() {
        val boxset = BoxsetDetailsViewModel(
            GetVideoWidgetListUseCase(component.cmsUseCaseDProvider.get(), component.cmsUseCaseFProvider.get()),
            LoadVideoUseCase(component.videoPlayerRepositoryProvider.get()), component.ssoNUseCaseProvider.get(), userData,
            UserDataSyncUseCase(userData, UpdateFavouriteMetadataUseCase(auth)), component.commonDataDProvider.get(),
        )
        boxset.setAction(VideoPlayerEvent.Init(9003))
        idleUntil { !boxset.state.isLoading }
        val state = boxset.state
        assertEquals(null, state.error)
        assertTrue(state.boxsetTitle.isNotEmpty())
        val episodes = state.groupedVideos.values.flatten()
        // The episode shown first must be the first one in the grouped list.
        assertEquals(state.currentDisplayingVideo, episodes.first())
        assertTrue(episodes.size > 1)
        // A protected episode carries its Widevine licence; the others their plain HLS stream.
        val drm = episodes.first { it.video.id == 2008L }.videoUrlType as VideoUrlType.DrmCodecs
        assertEquals("https://static-files.racing.platform.example/drm/widevine", drm.wideVine.licenseUrl)
        // The identity check removes only the 2008 episode. Every other episode must be NoDrmType,
        // or the cast throws, and its URL must end in .m3u8.
        assertTrue(episodes.filter { it !== episodes.first { e -> e.video.id == 2008L } }.all { (it.videoUrlType as VideoUrlType.NoDrmType).videoUrl.endsWith(".m3u8") })
    }
}
