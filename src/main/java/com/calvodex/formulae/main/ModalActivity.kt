/*
 * Hosts a detail screen as a modal and holds a media controller for the driver radio service while
 * started. onCreate hands the intent's TypedParcelable extra and a nav controller to the themed
 * Compose content. onStart builds the controller asynchronously and onStop releases it. Commands
 * sent through radioCommandSender reach the service only once that future has completed.
 */
package com.calvodex.formulae.main

import android.content.ComponentName
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.R
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.drivers_radio.service.DriverRadioService
import com.calvodex.formulae.drivers_radio_domain.utils.ResultCallbackHolder
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.screens.detail.DetailScreen
import javax.inject.Inject

class ModalActivity : ModalActivityBase() {

    /**
     * Replaced on each onStart and released on each onStop.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Null until the first controller future completes and its listener stores the result.
     */
    private var mediaController: MediaController? = null
    /**
     * Each result becomes a custom session command with the given action and args and an empty
     * extras Bundle. While no controller exists, the result is silently dropped.
     */
    internal val radioCommandSender = ResultCallbackHolder().apply {
        onResult = { action, args ->
            mediaController?.also { controller ->
                controller.sendCustomCommand(
                    SessionCommand(
                        action, args
                    ), Bundle()
                )
            }
        }
    }

    @Inject
    lateinit var analyticsProvider: AnalyticsTracker


    @Inject
    lateinit var urlProvider: ServiceUrls

    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is keyed by TypedParcelable's class name and is null when absent; that null is
        // passed on to the content.
        val detailModalData = intent?.getParcelableExtra<TypedParcelable>(
            TypedParcelable::class.java.name
        )

        setContent {
            val navController = rememberAnimatedNavController()
            AppTheme {
                // ProvidedCompositionContent returns a composable lambda, which the trailing call
                // invokes at once.
                ProvidedCompositionContent(
                    navController, this, detailModalData
                )()
            }
        }
    }

    /**
     * The close button always finishes this activity. The caller's onClose goes to DetailScreen as
     * onTrack instead. The title shows when the data asks for it or a bottom bar is present.
     */
    @Composable
    fun showModal(
        navigationArg: DetailModalData, hasBottomBar: Boolean = false, onClose: () -> Unit = {}
    ) {
        DetailScreen(
            title = navigationArg.title,
            url = navigationArg.url,
            itemId = navigationArg.itemId,
            showCloseButton = true,
            onClose = this::finish,
            onTrack = onClose,
            showTitle = navigationArg.showTitle || hasBottomBar
        )
    }

    override fun onStart() {
        super.onStart()
        val sessionToken = SessionToken(
            this, ComponentName(this, DriverRadioService::class.java)
        )
        // buildAsync connects without blocking. Through directExecutor, the listener runs on the
        // thread that completes the future and stores the controller.
        controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        controllerFuture.addListener({ mediaController = controllerFuture.get() }, MoreExecutors.directExecutor())
    }

    /** Ends the modal with the transition that reverses its slide-up opening (ModalNavigator). */
    fun close() {
        finish()
        // This is called straight after finish, which is when the exit animation is taken up.
        overridePendingTransition(R.anim.idle, R.anim.slide_down)
    }

    override fun onStop() {
        // releaseFuture releases the controller if the future is done, or cancels it otherwise,
        // and runs before super.onStop.
        MediaController.releaseFuture(controllerFuture)
        super.onStop()
    }

}
