package com.calvodex.formulae.video_player.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.z
import com.calvodex.formulae.common.base.compositions.MainNavControllerLocal
import com.calvodex.formulae.common.base.navigation.formEComposable
import com.google.accompanist.navigation.animation.AnimatedNavHost

@Composable
fun videoDeeplinkNavHost(
    onClose: () -> Unit,
) {
    // The cast throws if the provided nav controller is not a z.
    val navController =
        MainNavControllerLocal.current as z
    // The start destination string equals VideoDeeplinkLoadingRoute's path, so the loading route
    // is shown first.
    AnimatedNavHost(
        navController = navController,
        startDestination = "video_deeplink_loading",
        builder = {
            val loadingLambda = ComposableSingletons.contentLambda
            formEComposable(VideoPlayerRoute.VideoDeeplinkLoadingRoute, loadingLambda)
            val playerLambda = VideoDeeplinkContent(onClose = onClose).content
            formEComposable(VideoPlayerRoute.Player(), playerLambda)
        }
    )
}
