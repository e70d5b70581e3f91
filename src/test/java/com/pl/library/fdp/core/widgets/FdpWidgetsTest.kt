package com.pl.library.fdp.core.widgets

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.calvodex.formulae.common.fdp.FdpModule
import com.calvodex.formulae.common.fdp.FdpPopupActivity
import com.calvodex.formulae.common.fdp.FdpWidgetViewFactory
import com.pl.library.fdp.FdpTestSupport
import com.pl.library.fdp.FdpTestSupport.awaitTrue
import com.pl.library.fdp.core.R
import com.pl.library.fdp.core.widgets.interstitial.FdpWidgetInterstitialManager
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import com.pl.library.fdp.core.widgets.pinnedpromo.FdpWidgetPinnedPromoManager
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.FdpPinnedPromo
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import java.lang.ref.WeakReference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Widget placements from the server stand-in, and the four forms they take on screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FdpWidgetsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = FdpTestSupport.reset(app)

    private fun fetch(placementId: String) =
        runBlocking { FdpModule.provideWidgetProvider(app).invoke(placementId, "latest") } as FdpWidgetResult.Success

    private fun hostActivity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun TextView.shown() = text.toString().trim()

    @Test
    fun placementsAndPreviewVariantsMapToTheirFormsAndUnsupportedOnesFail() {
        assertTrue(fetch("p-inline").widgetConfig is WidgetConfig.InLineBanner.DefaultTemplate)
        assertTrue(fetch("p-popup-2").widgetConfig is WidgetConfig.Popup.Template2)
        // Called without the second argument that fetch passes; this placement has to come back as
        // a Failure.
        val unsupported = runBlocking { FdpModule.provideWidgetProvider(app).invoke("p-unsupported") }
        assertTrue(unsupported is FdpWidgetResult.Failure)
        // Preview looks up a variant id rather than a placement, and still yields a mapped config.
        val preview = runBlocking { FdpModule.provideWidgetProvider(app).getWidgetVariantForPreview("v-interstitial") }
        assertTrue((preview as FdpWidgetResult.Success).widgetConfig is WidgetConfig.Interstitial.DefaultTemplate)
    }

    @Test
    fun inlineBannerShowsOnceItsImageLoadedAndTracksItsClick() {
        // Consent is granted and its record uploaded first, since only then are tracked events
        // stored, which lets the click label appear at the end.
        FdpTestSupport.grantConsent(app)
        val result = fetch("p-inline")
        val activity = hostActivity()
        val banner = FdpWidgetViewFactory(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(banner) })

        banner.bind(result)

        // The root stays hidden until the banner's image has loaded off the main thread, so the
        // check polls rather than asserting once.
        awaitTrue { banner.findViewById<View>(R.id.fdp_in_line_default_root)?.visibility == View.VISIBLE }
        assertEquals("Get race tickets", banner.findViewById<TextView>(R.id.fdp_in_line_default_title).shown())
        banner.performClick()
        // The click starts an activity whose data is the widget's link; the shadow records the
        // launch instead of performing it.
        assertEquals("https://www.racing-series.example/en/tickets", shadowOf(activity).nextStartedActivity.dataString)
        awaitTrue { "widget-in-line-banner-click" in FdpTestSupport.storedEventLabels(app) }
    }

    @Test
    fun popupActivityShowsTheDialogAfterTheWidgetDelay() {
        val result = fetch("p-popup")
        val intent = Intent(app, FdpPopupActivity::class.java).putExtra(FdpPopupActivity.KEY_POPUP_DATA, result)
        val activity = Robolectric.buildActivity(FdpPopupActivity::class.java, intent).setup().get()

        // Advances the paused main looper's clock by six seconds so the delayed show of the dialog
        // runs; idling without a duration would leave it queued.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)

        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertEquals("Race day", dialog.requireView().findViewById<TextView>(R.id.fdp_popup_default_title).shown())
    }

    @Test
    fun interstitialOpensItsFullScreenActivity() {
        val result = fetch("p-interstitial")
        val host = hostActivity()

        FdpWidgetInterstitialManager.startWithDelaySupport(result, host)
        // One second of looper time lets the manager's delayed start run, after which the shadow
        // holds the launch intent.
        shadowOf(host.mainLooper).idleFor(Duration.ofSeconds(1))

        val started = shadowOf(host).nextStartedActivity
        assertEquals(InterstitialDefaultTemplateActivity::class.java.name, started.component?.className)
        // The recorded intent is replayed into a real build of the activity, so the title it shows
        // comes from the fetched result.
        val interstitial = Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java, started).setup().get()
        assertEquals("Welcome back", interstitial.findViewById<TextView>(R.id.fdp_interstitial_default_title).shown())
    }

    @Test
    fun interstitialRecreatedInANewProcessClosesInsteadOfCrashing() {
        // A new process has no stored result: the static slot is empty when the system recreates the activity.
        InterstitialDefaultTemplateActivity::class.java.getDeclaredField("pendingResult").apply { isAccessible = true }.set(null, null)

        // Android stops an activity that finishes in onCreate before it starts, so only create runs.
        val interstitial = Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java).create().get()

        assertTrue(interstitial.isFinishing)
    }

    @Test
    fun pinnedPromoShowsInAPopupWindow() {
        val result = fetch("p-pinned")
        val host = hostActivity()
        val parent = FrameLayout(host).also { host.setContentView(it) }

        FdpWidgetPinnedPromoManager.startWithDelaySupport(parent, host, result, 48)
        shadowOf(host.mainLooper).idleFor(Duration.ofSeconds(1))

        // The manager keeps the window only behind a private weak reference on FdpPinnedPromo,
        // read here by reflection. The non-null assertion requires the window to still be
        // reachable.
        @Suppress("UNCHECKED_CAST")
        val window = (FdpPinnedPromo::class.java.getDeclaredField("popupWindowRef")
            .apply { isAccessible = true }.get(FdpPinnedPromo) as WeakReference<PopupWindow>).get()!!
        assertTrue(window.isShowing)
        assertEquals("Live now", window.contentView.findViewById<TextView>(R.id.fdp_pinned_promo_default_title).shown())
    }
}
