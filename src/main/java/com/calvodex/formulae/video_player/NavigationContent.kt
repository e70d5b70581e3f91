package com.calvodex.formulae.video_player

import androidx.compose.runtime.Composable
import com.calvodex.formulae.video_player.navigation.VideoPlayerNavGraph

internal class NavigationContent(private val activity: VideoPlayerDeeplinkActivity) {

  @Composable
  fun Content() {
    // Screens in the graph close the whole activity, not just pop a route.
    VideoPlayerNavGraph.videoDeeplinkNavHost(closeActivity = CloseActivityFunction(activity))
  }
}
