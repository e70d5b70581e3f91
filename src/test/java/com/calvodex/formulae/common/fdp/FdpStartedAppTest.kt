package com.calvodex.formulae.common.fdp

import android.view.View
import android.widget.PopupWindow
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.FdpPinnedPromo
import java.lang.ref.WeakReference
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.calvodex.formulae.R
import com.calvodex.formulae.main.MainActivity
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The started app shows the stand-in's placements in all four forms: Latest the popup, pinned promo and inline banner, Video hub the interstitial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class FdpStartedAppTest : FdpStartedApp() {
    @Test
    fun latestShowsTheInlineBannerPinnedPromoAndPopupAndVideoHubTheInterstitial() {
        startedApp(analyticsOn = true) { scenario ->
            lateinit var main: MainActivity
            scenario.onActivity { main = it }
            val started = mutableListOf<String?>()
            fun collectStarted() { while (true) started += (shadowOf(main).nextStartedActivity ?: break).component?.className }
            fun shown(id: Int) = main.window.decorView.findViewById<View>(id)?.let { it.isShown } == true
            // The popup waits its five-second delay; the inline banner is far down the feed.
            awaitTrue(60) { collectStarted(); FdpPopupActivity::class.java.name in started }
            // The pinned promo is a popup window over the feed (Robolectric keeps no list of shown popup windows).
            val pinned = FdpPinnedPromo.javaClass.getDeclaredField("popupWindowRef").apply { isAccessible = true }
            awaitTrue(60) { ((pinned.get(FdpPinnedPromo) as WeakReference<*>).get() as PopupWindow?)?.isShowing == true }
            awaitTrue(60) {
                shown(R.id.fdp_in_line_default_root).also { if (!it) compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() } }
            }

            val videoHub = app.getString(R.string.cd_bottom_navigation_label, app.getString(R.string.video_hub_tab_title))
            compose.onNodeWithContentDescription(videoHub).performClick()
            awaitTrue(60) { collectStarted(); InterstitialDefaultTemplateActivity::class.java.name in started }
        }
    }
}
