/*
 * Chooses the screen inside a ModalActivity from the runtime type of the destination it was opened
 * with. Each branch unwraps the destination's data and passes it to a feature screen, a player
 * host or the activity's showModal, along with a close callback built from the same activity. The
 * three player branches call setupWithAspectLockedSize on the player before they compose the host.
 * A null destination, or any destination that matches no branch, shows a loading screen.
 */
package com.calvodex.formulae.main

import androidx.compose.runtime.Composable
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.common.base.components.misc.LoadingScreen
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.drivers_radio.navigation.DriversRadioModalDestination
import com.calvodex.formulae.drivers_radio.screens.DriversRadioScreen
import com.calvodex.formulae.live_hub.navigation.LiveHubModalDestination
import com.calvodex.formulae.live_hub.navigation.LiveHubNavGraph
import com.calvodex.formulae.predictor.navigation.PredictorDestination
import com.calvodex.formulae.predictor.screen.predictorToolbar
import com.calvodex.formulae.sso.navigation.SsoWelcomeModalDestination
import com.calvodex.formulae.sso.navigation.FetchSsoIdentity
import com.calvodex.formulae.sso.navigation.SsoStartMode
import com.calvodex.formulae.standings.navigation.ResultsModalDestination
import com.calvodex.formulae.video_hub.navigation.AllVideosModalDestination
import com.calvodex.formulae.video_hub.screen.AllVideosScreen
import com.calvodex.formulae.video_player.extensions.getExoPlayer
import com.calvodex.formulae.video_player.extensions.setupWithAspectLockedSize
import com.calvodex.formulae.video_player.navigation.PlayerNavHost
import com.calvodex.formulae.video_player.navigation.VideoPlayerRoute2
import com.calvodex.formulae.video_player.navigation.VideoPlayerModalDestination
import com.calvodex.formulae.video_player.navigation.BoxsetDetailsModalDestination
import com.calvodex.formulae.webview.navigation.WebViewDestination
import com.calvodex.formulae.webview.screens.nativedetail.NativeDetailPage

/**
 * Holds no state of its own, so the destination's type alone decides what is composed each time it
 * is invoked.
 */
class NavDestinationContent(
    private val destination: TypedParcelable?,
    private val activity: ModalActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Binding destination to dest lets each branch reach its typed data through a smart cast.
        when (val dest = destination) {
            is LiveHubModalDestination -> {
                val liveArgs = dest.data
                // This call runs during composition, so it runs again on every recomposition of
                // the branch, not just when the modal opens.
                getExoPlayer().setupWithAspectLockedSize()
                LiveHubNavGraph(
                    liveArgs.value,
                    onClose = ModalCloseReference3(activity),
                )
            }

            is DriversRadioModalDestination -> DriversRadioScreen(
                onClose = ModalCloseLambda(activity)
            )

            is VideoPlayerModalDestination -> {
                val singleArgs = dest.data
                getExoPlayer().setupWithAspectLockedSize()

                PlayerNavHost(
                    positionMs = singleArgs.videoId,
                    durationMs = singleArgs.playlistId,
                    items = singleArgs.references,
                    onClose = ModalCloseReference4(activity)
                )
            }

            is SsoWelcomeModalDestination -> {
                // Only a dismissible welcome passes SsoStartMode.CreateIdentity; with dismissible
                // = false, FetchSsoIdentity gets a null mode.
                val createIdentity =
                    if (dest.data.dismissible) SsoStartMode.CreateIdentity else null
                // Identity creation and failure get separate callbacks, both built around this
                // activity.
                FetchSsoIdentity(
                    createIdentity,
                    onIdentityCreate = ModalCloseReference5(activity),
                    onFailure = ModalCloseWithResultRef(activity),
                )
            }

            is WebViewDestination.MainDestination -> {
                val toolbarId = dest.data
                activity.showModal(
                    navigationArg = toolbarId
                )
            }

            is WebViewDestination.ArticleDetailDestination -> {
                val toolbarId = dest.data
                // The value comes from the nearest provider, which ProvidedCompositionContent sets
                // to an Analytics built over the activity's analyticsProvider.
                val analytics = LocalAnalytics.current

                // Unlike the main web view branch, this one passes an onClose built from the
                // analytics, the data and the destination itself.
                activity.showModal(
                    navigationArg = toolbarId,
                    onClose = WebViewOpenTracker(analytics, toolbarId, dest)
                )
            }

            is WebViewDestination.WaysToWatchDestination -> activity.showModal(
                navigationArg = dest.data,
                hasBottomBar = true
            )

            is ResultsModalDestination -> {
                NativeDetailPage(dest.data.resultsUrl,
                    onBack = ModalCloseLambda2(activity))
            }

            is AllVideosModalDestination -> {
                val selectedAlbumId = dest.data.playlistId
                val titleId = dest.data.title
                // CloseModalFunction forwards the screen's close callback straight to
                // activity.close().
                AllVideosScreen(titleId, selectedAlbumId, CloseModalFunction(activity))
            }

            is BoxsetDetailsModalDestination -> {
                val playlistArgs = dest.data
                getExoPlayer().setupWithAspectLockedSize()
                // Unlike the single-video branch, this selects BoxsetRoute and passes only the
                // playlist id; closing goes through ModalCloseAction to activity.close().
                PlayerNavHost(
                    route = VideoPlayerRoute2.BoxsetRoute,
                    durationMs = playlistArgs.playlistId,
                    onClose = ModalCloseAction(activity)
                )
            }

            is PredictorDestination -> {
                predictorToolbar(
                    titleRes = dest.data.request,
                    onClose = ModalCloseReference2(activity)
                )
            }

            else -> LoadingScreen()
        }
    }
}
