/*
 * Runs deeplink handling at most once per saved flag: it returns early when the flag is already
 * set, and otherwise handles the deeplink and then sets the flag.
 */
package com.calvodex.formulae.video_player

import androidx.compose.runtime.MutableState

internal class DeeplinkLaunchEffect(
    private val isLaunched: MutableState<Boolean>,
    private val activity: VideoPlayerDeeplinkActivity,
) {

  fun invokeSuspend() {
    if (isLaunched.value) return
    activity.handleDeeplink()
    isLaunched.value = true
  }
}
