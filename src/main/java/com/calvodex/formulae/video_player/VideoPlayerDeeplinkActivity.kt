/*
 * Opens a video player from a deeplink. It composes the navigation UI, extracts a numeric video id
 * from the intent data and navigates to that id's player, or shows an error and closes. The
 * navigation callback is created during composition and read by handleDeeplink, which runs once
 * from a flag-guarded launch effect and again for each new intent.
 */
package com.calvodex.formulae.video_player

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common.base.navigation.AppNavigator
import com.calvodex.formulae.common_data.ServiceUrls
import com.calvodex.formulae.common_resources.theme.AppTheme
import com.calvodex.formulae.R
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import javax.inject.Inject

class VideoPlayerDeeplinkActivity : VideoPlayerBaseActivity() {

  @Inject lateinit var analyticsProvider: AnalyticsTracker
  @Inject lateinit var urlProvider: ServiceUrls

  private var onVideoIdSelected: ((Long) -> Unit)? = null

  @OptIn(ExperimentalAnimationApi::class)
  override fun onCreate(savedInstanceState: Bundle?) {
    // Sets the enter transition before super.onCreate, with slide_up for this activity and idle
    // for the one below.
    overridePendingTransition(R.anim.slide_up, R.anim.idle)
    super.onCreate(savedInstanceState)
    setContent {
      val navController = rememberAnimatedNavController()
      val navigator = AppNavigator(navController)
      // The flag is saved across recreation, so a restored activity does not handle the same
      // deeplink a second time.
      val isLaunched = rememberSaveable(init = FalseStateFactory)
      // This is assigned during composition, before the launch effect runs, so handleDeeplink
      // finds a callback.
      onVideoIdSelected = VideoIdNavigatorFunction(navigator)
      LaunchedEffect(Unit) { DeeplinkLaunchEffect(isLaunched, this@VideoPlayerDeeplinkActivity).invokeSuspend() }
      AppTheme { ProvidersContent(this@VideoPlayerDeeplinkActivity, navController).Content() }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releasing the callback drops the navigator it holds; any later handleDeeplink call then
    // shows the error and closes.
    onVideoIdSelected = null
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Replaces the stored intent so that handleDeeplink reads the new data.
    setIntent(intent)
    handleDeeplink()
  }

  fun handleDeeplink() {
    val navigatorCallback = onVideoIdSelected
    // The video id is what remains of the deeplink once the base video URL is stripped.
    val videoId =
        intent?.let { intent ->
          val baseVideoUrl = urlProvider.videosUrl()
          // For example, data of videosUrl() followed by "42/" becomes "42" and then 42; if the
          // prefix does not match, the string stays whole and toLongOrNull returns null.
          intent.dataString?.removePrefix(baseVideoUrl)?.removeSuffix("/")?.toLongOrNull()
        }
    if (navigatorCallback != null && videoId != null) {
      navigatorCallback(videoId)
      return
    }
    // Reached when there is no intent, no data, a non-numeric remainder or no callback yet.
    Toast.makeText(this, R.string.secondary_error, Toast.LENGTH_SHORT).show()
    closeWithAnimation()
  }
}
