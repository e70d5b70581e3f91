/*
 * Turns a selected numeric video id into navigation to the player route, passing the id as a
 * string and popping the current destination.
 */
package com.calvodex.formulae.video_player

import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.video_player.navigation.VideoPlayerRoute

internal class VideoIdNavigatorFunction(private val navigator: AppNavigator) : (Long) -> Unit {

  override fun invoke(videoId: Long) {
    navigator.navigate(
        destination = VideoPlayerRoute.Player(videoId = videoId.toString()),
        popUpToCurrent = true,
    )
  }
}
