package com.calvodex.formulae.video_player.navigation

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.calvodex.formulae.common.base.compositions.mainNavController
import com.calvodex.formulae.common.base.navigation.NavigationTarget
import com.calvodex.formulae.common.base.navigation.formEComposable
import com.google.accompanist.navigation.animation.AnimatedNavHost

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun PlayerNavHost(
    route: VideoPlayerRoute2 = VideoPlayerRoute2.MainRoute,
    positionMs: Long? = null,
    durationMs: Long?,
    items: List<String>? = null,
    onClose: () -> Unit,
) {
    val navController = mainNavController.current
    // The start destination comes from route, so callers can open the boxset directly instead of
    // MainRoute.
    AnimatedNavHost(
        navController = navController,
        startDestination = route.path,
        route = VideoPlayerRoute2.RootRoute.route,
    ) {
        b(NavigationTarget.createDestination(VideoPlayerRoute2.RootRoute))
        // Only this destination receives the start position and playlist items.
        formEComposable(
            destination = VideoPlayerRoute2.MainRoute,
            enterTransition = FadeInTransition,
            exitTransition = FadeOutTransition,
            popEnterTransition = SlideInTransition,
            popExitTransition = SlideOutTransition,
            content = {
                PlayerRouteContent(
                    items = items,
                    onClose = onClose,
                    positionMs = positionMs,
                    durationMs = durationMs,
                )
            }
        )
        // The boxset destination gets only onClose and durationMs; position and items are not
        // passed on.
        formEComposable(
            destination = VideoPlayerRoute2.BoxsetRoute,
            enterTransition = BoxsetEnterTransition,
            exitTransition = BoxsetExitTransition,
            popEnterTransition = EnterFadeTransition,
            popExitTransition = ExitFadeTransition,
            content = {
                VideoPlayerContent(
                    onClose = onClose,
                    durationMs = durationMs,
                )
            }
        )
    }
}
