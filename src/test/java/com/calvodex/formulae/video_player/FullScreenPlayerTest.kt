/*
 * Runs the full-screen video screen under Robolectric inside a picture-in-picture host activity
 * and checks playback, the picture-in-picture play/pause broadcast and the close callback. The
 * rule chain first registers PipHostActivity with the shadow package manager and only then lets
 * the compose rule launch it, so the launch can resolve the activity. openFullScreen puts a
 * hand-built VideoPlayerControlViewModel into the activity's view-model store before setting
 * content, so the screen's own lookup gets that same instance and the test can reach its player.
 * The single test then drives that player through pause, broadcast and close in order and releases
 * it at the end.
 */
package com.calvodex.formulae.video_player

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.AppComponent
import com.calvodex.formulae.FormEApplication
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.common.base.activity.PictureInPictureActivity
import com.calvodex.formulae.common.base.compositions.LocalOrientationHandler
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.sso_domain.usecase.UpdateFavouriteMetadataUseCase
import com.calvodex.formulae.sso_domain.usecase.UserDataSyncUseCase
import com.calvodex.formulae.video_player.components.PIP_PLAY_PAUSE_ACTION
import com.calvodex.formulae.video_player.components.VideoPlayerControlViewModel
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.screens.FullScreenVideoPlayerScreen
import java.time.Duration
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A picture-in-picture host as the modal and web-link activities are, on the app's activity component but with no
 * Hilt view model keys (their source, ViewModelFactoryImpl, is not built yet): hiltViewModel() finds the holder in
 * the store and builds DisplayModeViewModel (no arguments) with the default factory.
 */
class PipHostActivity : PictureInPictureActivity(), GeneratedComponentManager<Any> {
    /**
     * Hands Hilt a wrapper around the activity's real component. The wrapper reports an empty
     * view-model key map but delegates the view-model component builder to the real component.
     */
    override fun generatedComponent(): Any {
        // The cast relies on the generated activity component implementing the view-model factory
        // entry point; if it did not, creating the activity would throw ClassCastException.
        val app = ActivityComponentManager(this).generatedComponent() as HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
        return object : HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
            override fun getViewModelKeys(): Map<Class<*>, Boolean> = emptyMap()
            /**
             * Delegating here keeps any code that asks for the builder working against the app's
             * real graph.
             */
            override fun getViewModelComponentBuilder() = app.viewModelComponentBuilder
        }
    }
}

/** The full-screen player (live hub's "videoPlayer_fullscreen") and its picture-in-picture play/pause action. */
@RunWith(RobolectricTestRunner::class)
class FullScreenPlayerTest {
    /**
     * Not annotated as a rule itself: it only runs inside the chain below, after the activity is
     * registered.
     */
    private val compose = createAndroidComposeRule<PipHostActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<FormEApplication>()
            // Without this entry the compose rule's activity launch could not resolve
            // PipHostActivity.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, PipHostActivity::class.java))
        }
    }).around(compose)

    private val stream = "https://static-files.racing.platform.example/video/6300000000003/master.m3u8"
    /**
     * The mediaId is what the close callback must hand back at the end of the test.
     */
    private val video = VideoPlayerVideoEntity(mediaId = 2003, videoUrlType = VideoUrlType.NoDrmType(stream))
    /**
     * Stays null until the screen's onClose fires, so it doubles as the wait condition after the
     * close click.
     */
    private var closedWith: VideoPlayerVideoEntity? = null

    /** Opens the screen with the player holder (factory id 61) in the activity's store, as hiltViewModel() finds it. */
    private fun openFullScreen(): VideoPlayerControlViewModel {
        val activity = compose.activity
        val c = ApplicationProvider.getApplicationContext<FormEApplication>().generatedComponent() as AppComponent
        // The provider is keyed by class, so the factory runs only if the store holds no
        // VideoPlayerControlViewModel yet; later lookups of the same class get this instance.
        val holder = ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoPlayerControlViewModel(
                activity.applicationContext, ProcessLifecycleOwner.get(), c.ssoNUseCaseProvider.get(),
                UserDataSyncUseCase(c.ssoFUseCaseProvider.get(), UpdateFavouriteMetadataUseCase(c.ssoRepositoryProvider.get())),
                c.ssoFUseCaseProvider.get(), c.commonDataDProvider.get(),
            ) as T
        })[VideoPlayerControlViewModel::class.java]
        // Content is set only after the holder is in the store; otherwise the screen would create
        // its own holder, and the test would inspect a player the screen never uses.
        compose.setContent {
            // The screen reads the parent activity and its orientation controller from these
            // locals.
            CompositionLocalProvider(
                LocalParentActivity provides activity,
                LocalOrientationHandler provides activity.orientationController,
            ) { FullScreenVideoPlayerScreen(videoData = video, onClose = { closedWith = it }) }
        }
        // Polls for up to 10 seconds until the holder's player exists and has been handed a media
        // item; a timeout throws and fails the test.
        compose.waitUntil(10_000) { holder.player?.currentMediaItem != null }
        return holder
    }

    @Test
    fun theFullScreenPlayerPlaysItsStreamItsPipActionResumesItAndCloseHandsTheVideoBack() {
        val holder = openFullScreen()
        val player = holder.player!!
        // If the media item had no local configuration, the compared string would be "null", so
        // the assertion fails instead of throwing.
        assertEquals(stream, player.currentMediaItem?.localConfiguration?.uri.toString())

        // The picture-in-picture window's play/pause action (common.utils.createPipAction) resumes a paused player.
        player.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a user's tap comes after the 300 ms tap guard
        // Setting the package limits delivery to receivers in this app.
        compose.activity.sendBroadcast(Intent(PIP_PLAY_PAUSE_ACTION).setPackage(compose.activity.packageName))
        // Up to 100 rounds 20 ms apart (about 2 seconds): each round drains the main looper while
        // playWhenReady is still false, and rounds after it turns true do nothing.
        repeat(100) { if (!player.playWhenReady) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } } // the broadcast is posted to the main looper
        assertTrue(player.playWhenReady)

        holder.initControlVisibilityJob() // a tap on the player shows the controls and the close button
        // The close button is found by its content description, so it must already be shown, which
        // the previous call ensures.
        compose.onNodeWithContentDescription("Close full screen").performClick()
        compose.waitUntil(5_000) { closedWith != null }
        // Only the mediaId is compared, so a different entity with the same id would also pass.
        assertEquals(video.mediaId, closedWith!!.mediaId)
        // Releasing stops the player's playback thread from posting to the main looper of later
        // tests.
        player.release()
    }
}
