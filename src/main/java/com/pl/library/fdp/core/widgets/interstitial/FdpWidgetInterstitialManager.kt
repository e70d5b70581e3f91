/*
 * Schedules and shows interstitial widgets. startWithDelaySupport accepts only successful results
 * with a default-template config and restarts a lifecycle-bound timer with that config's render
 * delay. showWidget stores the result in the template activity's static slot and then launches
 * that activity. latestResult makes sure that passing the same result again does not restart the
 * delay, and clearState removes that guard.
 */
package com.pl.library.fdp.core.widgets.interstitial

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.timer.FdpTimerManager
import com.pl.library.fdp.core.widgets.ContextWidgetRenderer
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

object FdpWidgetInterstitialManager : ContextWidgetRenderer() {

    /**
     * The result most recently scheduled; an equal result passed again is ignored until clearState
     * resets this to null.
     */
    private var latestResult: FdpWidgetResult.Success? = null
    /**
     * Created once, on first use, with this manager as its renderer.
     */
    private val timerManager by lazy { FdpTimerManager(this) }

    @JvmStatic
    fun startWithDelaySupport(result: FdpWidgetResult, lifecycleOwner:
    LifecycleOwner) {
        // Non-success results are dropped without any error.
        if (result !is FdpWidgetResult.Success) return
        lifecycleOwner.lifecycle.addObserver(timerManager)
        when (result.widgetConfig) {
            is WidgetConfig.Interstitial.DefaultTemplate -> {
                // Uses equals, so if the same result arrives twice, only the first call starts the
                // timer.
                if (result != latestResult) {
                    latestResult = result
                    // Any pending delay is cancelled first, so only the newest result is waiting
                    // at any time.
                    timerManager.terminate()
                    timerManager.start(
                        (result.widgetConfig as WidgetConfig.Interstitial.DefaultTemplate).renderDelayMillis,
                        result
                    )
                }
            }

            else -> {
                // Any interstitial type other than the default template is rejected.
                throw
                FdpWrongWidgetError(WidgetType.Interstitial.serializedValue)
            }
        }
    }

    override fun clearState() {
        latestResult = null
    }

    override fun showWidget(result: FdpWidgetResult.Success, context: Context) {
        when (result.widgetConfig) {
            is WidgetConfig.Interstitial.DefaultTemplate -> {
                // This must run before startActivity because the activity reads the static slot in
                // onCreate.
                InterstitialDefaultTemplateActivity.storeResult(result)
                val intent = Intent(context,
                    InterstitialDefaultTemplateActivity::class.java)
                context.startActivity(intent)
            }

            else -> {
                throw
                FdpWrongWidgetError(WidgetType.Interstitial.serializedValue)
            }
        }
    }
}
