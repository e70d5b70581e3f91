/*
 * Tests the all-videos list, the player repository and the video hub view model, all built from
 * the app component. Each view model works on the main looper, which idleUntil drives until a
 * condition holds or 1000 rounds pass. One-shot effects are read by a collector on Dispatchers.IO
 * in GlobalScope, which takes the first effect and is then cancelled. Clicks are passed straight
 * to handleAction, which skips the 300 ms tap guard. The compose test renders AllVideosTopBar from
 * a loaded state and records the actions it sends.
 */
package com.calvodex.formulae.video_hub

import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.common_domain.Result
import com.calvodex.formulae.common_domain.entity.ContentSource
import com.calvodex.formulae.nam_domain.usecase.GetVideoWidgetListUseCase
import com.calvodex.formulae.cms_domain.usecase.GetNamUseCase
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
import javax.inject.Provider
import com.calvodex.formulae.video_hub.screen.VideosEffect
import com.calvodex.formulae.video_hub.screen.VideosViewModel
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
    /**
     * The cmsUseCaseD provider is fetched once and shared by every use case built in these tests.
     */
    private val component = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
    private val playlists = component.cmsUseCaseDProvider.get()
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(ComposeHostRule()).around(compose)

    /** Runs the main looper (the view model's scope) until the condition holds. */
    private fun idleUntil(condition: () -> Boolean) {
        // Up to 1000 rounds of idle plus a 20 ms sleep, about 20 s. After that, check throws
        // IllegalStateException("timed out"), which fails the test.
        var rounds = 0
        while (!condition()) {
            check(rounds++ < 1000) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Waits on the view model's current state, read again on every round.
     */
    private fun VideosViewModel.await(predicate: (com.calvodex.formulae.video_hub.screen.VideosState) -> Boolean) =
        idleUntil { predicate(getState()) }

    @Test
    fun playlistVideosAreListedAndAClickOpensThePlayer() {
        val viewModel = VideosViewModel(
            GetVideoWidgetListUseCase(playlists, component.cmsUseCaseFProvider.get()),
            component.commonDataDProvider.get(),
        )
        // Nothing loads until Init names the playlist source.
        viewModel.setAction(VideoHubAction.Init(ContentSource.Playlist(9003)))
        viewModel.await { !it.isLoading }
        assertEquals(null, viewModel.getState().error)
        // The list order is checked too: the first four ids come out newest first, from 2005 down
        // to 2002.
        assertEquals(listOf(2005L, 2004L, 2003L, 2002L), viewModel.getState().videos.map { it.id }.take(4))

        val effect = AtomicReference<VideosEffect?>(null)
        // first() suspends until one effect arrives. Running off the main looper lets it wait
        // while idleUntil drives the looper.
        val collector = GlobalScope.launch(Dispatchers.IO) { effect.set(viewModel.effects.first()) }
        // Handled directly: the base view model drops taps that come within 300 ms of its creation
        // by its clock, which does not move in this test.
        runBlocking { viewModel.handleAction(VideoHubAction.VideoClick(2004)) }
        idleUntil { effect.get() != null }
        // Cancelling stops the collector if it is still waiting, so no GlobalScope coroutine
        // outlives the test.
        collector.cancel()
        assertEquals(VideosEffect.OpenVideo(2004), effect.get())
    }

    @Test
    fun theAllVideosScreenListsThePlaylistAndATapAsksForThatVideo() {
        val viewModel = VideosViewModel(
            GetVideoWidgetListUseCase(playlists, component.cmsUseCaseFProvider.get()),
            component.commonDataDProvider.get(),
        )
        viewModel.setAction(VideoHubAction.Init(ContentSource.Playlist(9003)))
        viewModel.await { !it.isLoading }
        val actions = mutableListOf<VideoHubAction>()
        // The bar is given a snapshot of the loaded state. onAction only records what the bar
        // sends.
        compose.setContent { AllVideosTopBar(title = "Highlights", uiModel = viewModel.getState(), onAction = { actions += it }) }
        // The title is shown upper-cased.
        compose.onNodeWithText("HIGHLIGHTS").assertExists()
        compose.onNodeWithText("Highlights: Desert").performClick()
        // Tapping the row titled "Highlights: Desert" must send only a VideoClick for id 2004,
        // which is the id of that row in this playlist's data.
        assertEquals(listOf<VideoHubAction>(VideoHubAction.VideoClick(2004)), actions)
    }

    @Test
    fun unknownPlaylistShowsAnErrorWithNoVideos() {
        val viewModel = VideosViewModel(
            GetVideoWidgetListUseCase(playlists, component.cmsUseCaseFProvider.get()),
            component.commonDataDProvider.get(),
        )
        // For an unknown playlist id, loading must end with an error and an empty video list, not
        // just stop.
        viewModel.setAction(VideoHubAction.Init(ContentSource.Playlist(123456789)))
        viewModel.await { !it.isLoading }
        assertTrue(viewModel.getState().error != null)
        assertEquals(emptyList<Any>(), viewModel.getState().videos)
    }

    @Test
    fun playerDataForAPlaylistVideoCarriesTheStreamThePlaybackApiNames() = runBlocking {
        val repository = component.videoPlayerRepositoryProvider.get()
        // The cast throws unless the call succeeds. The arguments are the video id and the
        // playlist id from the list tests, then null and false.
        val result = repository.getAllVideoPlayerDataWithStreamUrl(2003, 9003, null, false) as Result.Success
        assertEquals(2003L, result.data.mainVideo.video.id)
        // The video has no DRM, so a plain NoDrmType with the stream URL from the playback API is
        // expected.
        assertEquals(
            VideoUrlType.NoDrmType("https://static-files.racing.platform.example/video/6300000000003/master.m3u8"),
            result.data.mainVideo.videoUrlType
        )
        // live.data may be null, so the safe calls make a missing live stream fail the equality
        // check rather than throw.
        val live = repository.getLiveStreamVideoWithStreamUrl(false) as Result.Success
        assertEquals("6300000000001", live.data?.video?.mediaId)
    }

    @Test
    fun videoHubShowsTheCmsWidgetsOfItsPageAndABoxsetClickOpensIt() {
        val videos = GetVideoWidgetListUseCase(playlists, component.cmsUseCaseFProvider.get())
        // The same three identifiers as the hub screen test. Here all three share one
        // GetVideoWidgetListUseCase.
        val widgets = mapOf<String, Provider<NamWidgetController<*, *>>>(
            "video_carousel_with_hero" to Provider { WidgetHolder<Any>(VideoCarrouselWithHeroWidget(videos)) },
            "video_carousel" to Provider { WidgetHolder<Any>(PlaylistWidget(videos)) },
            "boxset_rail" to Provider { WidgetHolder<Any>(VideoBoxsetRailWidget(GetVideoBoxsetWidgetListUseCase(playlists))) },
        )
        val viewModel = VideoHubViewModel(
            component.commonDataDProvider.get(),
            GetNamUseCase(component.namRepositoryProvider.get(), component.commonUseCaseAProvider.get(), component.commonUseCaseDProvider.get()),
            widgets,
        )
        // All three conditions are needed: a finished page load, at least one widget, and no
        // widget still in the Loading state.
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
        // Every listed widget must have reached Data; none may end up in another load state.
        assertTrue(viewModel.getState().widgetDataList.all { it.data is WidgetLoadState.Data })

        val effect = AtomicReference<VideosAction?>(null)
        // Same collector pattern as the playlist test, but the hub's effects are VideosAction
        // values.
        val collector = GlobalScope.launch(Dispatchers.IO) { effect.set(viewModel.effects.first()) }
        runBlocking { viewModel.handleAction(VideosEvent.VideoBoxsetClick(9004)) }
        idleUntil { effect.get() != null }
        collector.cancel()
        // A boxset click must come back as OnBoxsetClicked with the same id.
        assertEquals(VideosAction.OnBoxsetClicked(9004), effect.get())
    }
}
