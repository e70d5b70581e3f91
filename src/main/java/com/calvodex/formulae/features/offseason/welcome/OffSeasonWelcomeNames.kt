package com.calvodex.formulae.features.offseason.welcome

import com.calvodex.formulae.common.ui.views.VideoPlayerView

/** [VideoPlayerView.bindVideo] under the names the welcome screen gives its arguments. */
fun VideoPlayerView.bindVideo(imageUrl: String?, videoUrl: String?, label: String, onPlayPressed: (String) -> Unit) =
    bindVideo(imageUrl, videoUrl, label, onPlayPressed)
