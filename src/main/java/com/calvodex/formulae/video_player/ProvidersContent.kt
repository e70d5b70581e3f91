/*
 * Exposes the activity, its nav controller, an analytics wrapper and a modal navigator as
 * composition locals. It then renders the deeplink navigation inside them, so screens there can
 * read these values.
 */
package com.calvodex.formulae.video_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import com.calvodex.formulae.common.base.compositions.LocalIntentNavigator
import com.calvodex.formulae.common.base.compositions.LocalMainNavController
import com.calvodex.formulae.common.base.navigation.ModalNavigator
import com.calvodex.formulae.common.base.compositions.LocalParentActivity
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.Analytics

internal class ProvidersContent(
    private val activity: VideoPlayerDeeplinkActivity,
    private val navController: NavHostController,
) {

  @Composable
  fun Content() {
    CompositionLocalProvider(
        LocalParentActivity provides activity,
        LocalMainNavController provides navController,
        LocalAnalytics provides Analytics(activity.analyticsProvider),
        LocalIntentNavigator provides ModalNavigator(activity),
    ) {
      NavigationContent(activity).Content()
    }
  }
}
