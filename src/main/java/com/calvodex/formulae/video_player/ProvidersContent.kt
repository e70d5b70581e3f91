package com.calvodex.formulae.video_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import com.calvodex.formulae.common.base.compositions.MainNavControllerLocal
import com.calvodex.formulae.common.base.compositions.ParentActivityLocal
import com.calvodex.formulae.analytics.utils.LocalAnalytics
import com.calvodex.formulae.analytics.utils.AnalyticsWrapper

internal class ProvidersContent(
    private val activity: VideoPlayerDeeplinkActivity,
    private val navController: NavHostController,
) {

  @Composable
  fun Content() {
    // These locals wrap the nav graph so every screen in it can read the activity, the nav
    // controller and analytics.
    CompositionLocalProvider(
        ParentActivityLocal provides activity,
        MainNavControllerLocal provides navController,
        LocalAnalytics provides AnalyticsWrapper(activity.analyticsProvider),
    ) {
      NavigationContent(activity).Content()
    }
  }
}
