/*
 * Builds the full-screen player from a navigation entry's string arguments. Each argument is
 * parsed with a fallback, and the url type string is split into a VideoUrlType. The resulting
 * VideoPlayerVideoEntity goes to FullScreenVideoPlayerScreen, whose close action hands the video
 * back to the previous entry and pops.
 */
package com.calvodex.formulae.live_hub.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.calvodex.formulae.brightcove_domain.entity.DrmLicense
import com.calvodex.formulae.brightcove_domain.entity.DrmLicense.FairPlay
import com.calvodex.formulae.brightcove_domain.entity.VideoUrlType
import com.calvodex.formulae.brightcove_domain.entity.DrmLicense.WideVine
import com.calvodex.formulae.video_player.entity.VideoPlayerVideoEntity
import com.calvodex.formulae.video_player.screens.FullScreenVideoPlayerScreen

internal class VideoPlayerComposable(private val navController: NavController) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Missing or non-numeric values fall back to defaults: mediaId -1, position 0 and url type
        // empty. The flags default to false, because toBoolean gives true only for "true",
        // ignoring case.
        val mediaId = backStackEntry.arguments?.getString("media_id")?.toLongOrNull() ?: -1L
        val shouldAutoplay = backStackEntry.arguments?.getString("autoplay")?.toBoolean() ?: false
        val videoPosition = backStackEntry.arguments?.getString("video_position")?.toLongOrNull() ?: 0L
        val videoUrlType = backStackEntry.arguments?.getString("video_url_type") ?: ""

        // Format: "<type simple name>;<first param>;<second param>"
        val items = videoUrlType.split(";")
        // split always returns at least one item, so first() cannot fail; for example,
        // "NoDrmType;abc" gives NoDrmType("abc"), while an empty or unknown type name gives
        // NoDrmType("").
        val urlType = when (items.first()) {
            VideoUrlType.DrmCodecs::class.simpleName -> VideoUrlType.DrmCodecs(
                items.getOrElse(1) { "" }.let {
                    // If the parsed license is not FairPlay here, or not WideVine for the third
                    // item, the matching EMPTY license is used instead.
                    DrmLicense.parse(it) as? FairPlay ?: FairPlay.EMPTY
                },
                items.getOrElse(2) { "" }.let {
                    DrmLicense.parse(it) as? WideVine ?: WideVine.EMPTY
                }
            )
            VideoUrlType.NoDrmType::class.simpleName -> VideoUrlType.NoDrmType(items.getOrElse(1) { "" })
            else -> VideoUrlType.NoDrmType("")
        }

        val isMuted = backStackEntry.arguments?.getString("video_is_muted")?.toBoolean() ?: false
        val isLive = backStackEntry.arguments?.getString("video_is_live")?.toBoolean() ?: false

        FullScreenVideoPlayerScreen(
            videoData = VideoPlayerVideoEntity(
                mediaId = mediaId,
                shouldAutoPlay = shouldAutoplay,
                initialPosition = videoPosition,
                videoUrlType = urlType,
                isMuted = isMuted,
                isLive = isLive
            ),
            onClose = BackDataToPlayerHandler(navController)
        )
    }
}
