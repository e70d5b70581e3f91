/*
 * Hosts a full-screen interstitial whose content and widget result come from a subclass. On create
 * it hides the action bar and lets the subclass build its views. While the window is attached, a
 * viewability measurement runs for the result's placement; it is stopped again on detach.
 * Dismissal and URL clicks are reported to that same measurement service before the activity
 * closes or opens the link.
 */
package com.pl.library.fdp.core.widgets.interstitial

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.pl.library.fdp.core.CoreModule
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.hideSystemBars
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * Shared base class for interstitial templates. It wires image loading, measurement
 * tracking and URL launching.
 */
abstract class BaseInterstitialActivity : AppCompatActivity() {

    /**
     * Resolved lazily on first use, so subclasses can pass it to image loading once their views
     * exist.
     */
    val imageLoader: ImageLoader by lazy { SharedServicesModule.provideImageLoader() }

    /** Rendered interstitial content. Implemented by subclasses. */
    abstract val contentView: View?

    abstract val result: FdpWidgetResult.Success

    abstract fun setupContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Runs after super.onCreate so the subclass can call setContentView; a subclass may also
        // finish here instead.
        setupContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        measureOnAttach()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system bars again on every focus change, because they can reappear, for
        // example after a dialog or the shade takes focus.
        hideSystemBars()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the tracking that onAttachedToWindow started.
        stopMeasurement()
    }

    /** Closes the interstitial. */
    fun dismiss() {
        // The dismissal is recorded before finish so it is reported while the activity still holds
        // its result.
        findMeasurementTracker()?.trackDismiss(result)
        finish()
    }

    private fun measureOnAttach() {
        startViewabilityTracking()
    }

    private fun stopMeasurement() {
        findMeasurementTracker()?.stop()
    }

    /**
     * The service is looked up again on each call by placement id; when it is null, every tracking
     * call is skipped.
     */
    private fun findMeasurementTracker(): MeasurementsService? =
        CoreModule.getMeasurement(result.placementId)

    private fun startViewabilityTracking() {
        findMeasurementTracker()?.start(result) {
            // The interstitial counts as viewable only when the config is an interstitial and the
            // content view is actually shown on screen.
            result.widgetConfig is WidgetConfig.Interstitial && contentView?.isShown == true
        }
    }

    fun openUrl(uri: Uri) {
        // The click is tracked before the URL opens in a Custom Tab.
        findMeasurementTracker()?.trackClick(result)
        val builder = CustomTabsIntent.Builder()
        builder.build().launchUrl(this, uri)
    }
}
