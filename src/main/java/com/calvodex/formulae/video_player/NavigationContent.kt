/*
 * Hosts the deeplink navigation graph and wires its close callback to the owning activity's
 * closeWithAnimation.
 */
package com.calvodex.formulae.video_player

import androidx.compose.runtime.Composable
import com.calvodex.formulae.video_player.navigation.videoDeeplinkNavHost

internal class NavigationContent(private val activity: VideoPlayerDeeplinkActivity) {

  @Composable
  fun Content() {
    videoDeeplinkNavHost(onClose = CloseActivityFunction(activity))
  }
}
