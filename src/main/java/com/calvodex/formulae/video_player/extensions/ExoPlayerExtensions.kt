package com.calvodex.formulae.video_player.extensions

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.calvodex.formulae.video_player.components.VideoPlayerControlViewModel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer

/** The player held by the screen's player holder (view model id 61). */
@Composable
fun getExoPlayer(): ExoPlayer? = hiltViewModel<VideoPlayerControlViewModel>().player

/** Scales the video to fit its view, keeping its aspect ratio. */
fun ExoPlayer?.setupWithAspectLockedSize() {
    this?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
}
