/*
 * Adapts the activity's closeWithAnimation into a plain no-argument callback.
 */
package com.calvodex.formulae.video_player

internal class CloseActivityFunction(private val activity: VideoPlayerDeeplinkActivity) : () -> Unit {

  override fun invoke() {
    activity.closeWithAnimation()
  }
}
