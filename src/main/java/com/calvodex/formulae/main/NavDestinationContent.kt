package com.calvodex.formulae.main

import androidx.compose.runtime.Composable
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common_domain.entity.Destination
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioDestination
import com.calvodex.formulae.drivers_radio.screens.DriversRadioScreen
import com.calvodex.formulae.live_hub.navigation.LiveHubDestination
import com.calvodex.formulae.live_hub.navigation.LiveScreen
import com.calvodex.formulae.predictor.navigation.PredictorDestination
import com.calvodex.formulae.predictor.screen.PredictorToolbar
import com.calvodex.formulae.sso.navigation.FetchSSOIdentityDestination
import com.calvodex.formulae.sso.navigation.FetchSsoIdentity
import com.calvodex.formulae.sso.navigation.SsoStartMode
import com.calvodex.formulae.standings.navigation.NativeStandingsDestination
import com.calvodex.formulae.video_hub.navigation.VideosDestination
import com.calvodex.formulae.video_hub.screen.AllVideosScreen
import com.calvodex.formulae.video_player.extensions.getExoPlayer
import com.calvodex.formulae.video_player.navigation.PlayerNavHost
import com.calvodex.formulae.video_player.navigation.PlayerNoAdsDestination
import com.calvodex.formulae.video_player.navigation.PlayerSingleDestination
import com.calvodex.formulae.video_player.navigation.VideoPlayerDestination
import com.calvodex.formulae.webview.navigation.WebDestination
import com.calvodex.formulae.webview.screens.nativedetail.ArchiveNativeScreen

/**
 * Picks the screen for a modal destination. Any destination not matched here shows a loading
 * screen.
 */
class NavDestinationContent(
    private val destination: Destination<*, *>,
    private val activity: ModalActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each branch wires its back or close callback to close the activity, so leaving the
        // screen ends the modal.
        when (val dest = destination) {
            is LiveHubDestination -> {
                val liveArgs = dest.args
                // The shared player is configured before the screen that uses it is composed. The
                // same step precedes both PlayerNavHost branches.
                getExoPlayer().setupWithAspectLockedSize()
                LiveScreen(
                    liveArgs.config,
                    onBack = ModalCloseReference3(activity),
                )
            }

            is DriversRadioDestination -> DriversRadioScreen(
                onBackPress = ModalCloseLambda(activity)
            )

            is PlayerSingleDestination -> {
                val singleArgs = dest.args
                getExoPlayer().setupWithAspectLockedSize()

                PlayerNavHost(
                    videoId = singleArgs.videoId,
                    playlistId = singleArgs.playlistId,
                    tags = singleArgs.tags,
                    onBack = ModalCloseReference4(activity)
                )
            }

            is FetchSSOIdentityDestination -> {
                // Passes a null start mode when no new identity is requested.
                val createIdentity =
                    if (dest.args.shouldCreateNewIdentity) SsoStartMode.CreateIdentity else null
                // Creating an identity and failing both close the modal, through separate
                // callbacks.
                FetchSsoIdentity(
                    createIdentity,
                    onIdentityCreate = ModalCloseReference5(activity),
                    onFailure = ModalCloseWithResultRef(activity),
                )
            }

            is WebDestination.Basic -> {
                val toolbarId = dest.args
                activity.showModal(
                    toolbarId = toolbarId
                )
            }

            is WebDestination.EventTracking -> {
                val toolbarId = dest.args
                // Read here because a CompositionLocal can only be read during composition, not
                // inside the tracker passed as onInit.
                val analytics = LocalAnalytics.current

                activity.showModal(
                    toolbarId = toolbarId,
                    onInit = WebViewOpenTracker(analytics, toolbarId, dest)
                )
            }

            is WebDestination.NativeArchive -> activity.showModal(
                toolbarId = dest.args,
                fullscreen = true
            )

            is NativeStandingsDestination -> {
                ArchiveNativeScreen(dest.args.selectedArchiveId,
                    onClose = ModalCloseLambda2(activity))
            }

            is VideosDestination -> {
                val selectedAlbumId = dest.args.selectedAlbumId
                val titleId = dest.args.titleId
                AllVideosScreen(selectedAlbumId, titleId, CloseModalFunction(activity))
            }

            is VideoPlayerDestination -> {
                val playlistArgs = dest.args
                getExoPlayer().setupWithAspectLockedSize()
                PlayerNavHost(
                    startDestination = PlayerNoAdsDestination.Playlist,
                    playlistId = playlistArgs.playlistId,
                    onBack = ModalCloseAction(activity)
                )
            }

            is PredictorDestination -> {
                PredictorToolbar(
                    request = dest.data.request,
                    onBackPress = ModalCloseReference2(activity)
                )
            }

            else -> LoadingScreen()
        }
    }
}
