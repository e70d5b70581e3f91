/*
 * Schedules popup widget results behind their configured render delay and later shows the matching
 * dialog fragment. startWithDelaySupport ignores non-success results and attaches the shared timer
 * to the caller's lifecycle. It skips a result equal to the last one scheduled; otherwise it
 * cancels any pending timer and starts a new one, so only the newest popup stays pending.
 * showWidget replaces any popup of the same template. clearState forgets the last result so that
 * result can be scheduled again.
 */
package com.pl.library.fdp.core.widgets.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.timer.FdpTimerManager
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.FragmentWidgetRenderer
import com.pl.library.fdp.core.widgets.popup.templates.DefaultPopup
import com.pl.library.fdp.core.widgets.popup.templates.Template2Popup
import com.pl.library.fdp.core.widgets.popup.templates.Template3Popup
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

internal object FdpWidgetPopupManager : FragmentWidgetRenderer() {

    /**
     * Created on first use and handed this manager.
     */
    private val timerManagerLazy = lazy { FdpTimerManager(this) }
    private val timerManager by timerManagerLazy
    private var latestResult: FdpWidgetResult.Success? = null

    @JvmStatic
    fun startWithDelaySupport(result: FdpWidgetResult, lifecycleOwner: LifecycleOwner) {
        if (result !is FdpWidgetResult.Success) {
            return
        }
        // The observer is added even for a repeated result, so a new lifecycle owner still gets
        // the timer.
        lifecycleOwner.lifecycle.addObserver(timerManager)
        if (result == latestResult) return

        when (result.widgetConfig) {
            is WidgetConfig.Popup.DefaultTemplate -> {
                if (result == latestResult) return
                latestResult = result
                // Example: result A is pending when B arrives; A's timer is terminated and B
                // starts with its own renderDelayMillis.
                timerManager.terminate()
                timerManager.start(result.widgetConfig.renderDelayMillis, result)
            }

            is WidgetConfig.Popup.Template2 -> {
                if (result == latestResult) return
                latestResult = result
                timerManager.terminate()
                timerManager.start(result.widgetConfig.renderDelayMillis, result)
            }

            is WidgetConfig.Popup.Template3 -> {
                if (result == latestResult) return
                latestResult = result
                timerManager.terminate()
                timerManager.start(result.widgetConfig.renderDelayMillis, result)
            }

            else -> {
                // Any config that is not one of the three popup templates is rejected with the
                // popup type's serialized value.
                throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
            }
        }
    }

    override fun clearState() {
        latestResult = null
    }

    override fun showWidget(result: FdpWidgetResult.Success, fm: FragmentManager) {
        // A fragment transaction after state is saved would throw, so the popup is dropped
        // instead.
        if (fm.isStateSaved) {
            return
        }
        when (result.widgetConfig) {
            is WidgetConfig.Popup.DefaultTemplate -> {
                (fm.findFragmentByTag(POPUP_DEFAULT) as? DialogFragment)?.dismiss()
                // Must come before show so the new fragment reads this result and the default
                // image loader when it attaches.
                BasePopupFragment.initialize(result)
                DefaultPopup().show(fm, POPUP_DEFAULT)
            }

            is WidgetConfig.Popup.Template2 -> {
                (fm.findFragmentByTag(POPUP_TEMPLATE2) as? DialogFragment)?.dismiss()
                BasePopupFragment.initialize(result)
                Template2Popup().show(fm, POPUP_TEMPLATE2)
            }

            is WidgetConfig.Popup.Template3 -> {
                (fm.findFragmentByTag(POPUP_TEMPLATE3) as? DialogFragment)?.dismiss()
                BasePopupFragment.initialize(result)
                Template3Popup().show(fm, POPUP_TEMPLATE3)
            }

            else -> {
                throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
            }
        }
    }

    /**
     * One tag per template lets showWidget find and dismiss an earlier dialog of the same template
     * before showing the new one.
     */
    private const val POPUP_DEFAULT = "POPUP_DEFAULT"
    private const val POPUP_TEMPLATE2 = "POPUP_TEMPLATE2"
    private const val POPUP_TEMPLATE3 = "POPUP_TEMPLATE3"
}
