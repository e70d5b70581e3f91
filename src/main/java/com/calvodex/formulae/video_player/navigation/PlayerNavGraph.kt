/*
 * Builds the video player's animated navigation graph. It uses the main nav controller from the
 * composition, starts at the path of the given route and sits under the root route. Two
 * destinations are registered. The main route passes items, position and duration to
 * PlayerRouteContent, and the boxset route renders VideoPlayerContent. Each registration pairs
 * enter and exit transitions for its start and end, and onClose is passed on to both screens.
 */
package com.calvodex.formulae.video_player.navigation

import android.annotation.SuppressLint
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.compositions.LocalMainNavController as mainNavController
import com.calvodex.formulae.common.base.navigation.registerDestination as formEComposable
import com.google.accompanist.navigation.animation.AnimatedNavHost

@SuppressLint("SourceLockedOrientationActivity")
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PlayerNavHost(
    route: VideoPlayerRoute2 = VideoPlayerRoute2.MainRoute,
    positionMs: Long? = null,
    durationMs: Long?,
    items: List<String>? = null,
    onClose: () -> Unit,
) {
    // The controller comes from the composition local, so this graph is built onto that shared
    // controller instead of a new one.
    val navController = mainNavController.current
    AnimatedNavHost(
        navController = navController,
        startDestination = route.path,
        route = VideoPlayerRoute2.RootRoute.route,
    ) {
        // The parameters of this call are captured here; PlayerRouteContent remembers only the
        // first position and duration it receives.
        formEComposable(
            destination = VideoPlayerRoute2.MainRoute,
            enterStart = FadeInTransition.instance,
            exitStart = FadeOutTransition.instance,
            enterEnd = SlideInTransition.instance,
            exitEnd = SlideOutTransition.instance,
            content = {
                PlayerRouteContent(
                    items = items,
                    onClose = onClose,
                    positionMs = positionMs,
                    durationMs = durationMs,
                )
            }
        )
        // This route has no animation at its start and fades at its end. Its content builds
        // VideoPlayerContent and calls content with this scope and the lambda's argument.
        formEComposable(
            destination = VideoPlayerRoute2.BoxsetRoute,
            enterStart = BoxsetEnterTransition,
            exitStart = BoxsetExitTransition,
            enterEnd = EnterFadeTransition,
            exitEnd = ExitFadeTransition,
            content = {
                VideoPlayerContent(
                    onClose = onClose,
                    videoId = durationMs,
                ).content(this, it)
            }
        )
    }
}
