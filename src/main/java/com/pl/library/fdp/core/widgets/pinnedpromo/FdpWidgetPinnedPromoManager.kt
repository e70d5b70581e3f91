/*
 * Schedules and shows the pinned promo popup for a successful widget result. startWithDelaySupport
 * stores the parent view weakly and the bottom navigation height, then registers the timer manager
 * as a lifecycle observer. It restarts the timer only when a DefaultTemplate result differs from
 * the last one. showWidget asks FdpPinnedPromo to show the popup when the promo is not dismissed
 * and the parent is attached to a window. clearState forgets the last result and the dismissed
 * flag, so the same result can be scheduled again.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.timer.FdpTimerManager
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.LifecycleWidgetRenderer
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.FdpPinnedPromo
import com.pl.library.fdp.widgets.data.entities.WidgetConfig.PinnedPromo.DefaultTemplate
import com.pl.library.fdp.widgets.data.entities.WidgetType
import java.lang.ref.WeakReference

internal object FdpWidgetPinnedPromoManager : LifecycleWidgetRenderer() {
    /**
     * Lazy, so the timer manager is built on first use; it is given this object.
     */
    private val timerManager by lazy { FdpTimerManager(FdpWidgetPinnedPromoManager) }

    /**
     * Held weakly so this singleton does not keep a view alive; get() may return null later.
     */
    private var parentView: WeakReference<ViewGroup?> = WeakReference(null)
    private var latestResult: FdpWidgetResult.Success? = null
    private var bottomNavigationHeightDp: Int? = null

    @JvmStatic
    fun startWithDelaySupport(
        parentView: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        result: FdpWidgetResult,
        bottomNavigationHeightDp: Int? = null,
    ) {
        // Non-success results change no state and add no observer.
        if (result !is FdpWidgetResult.Success) return

        this@FdpWidgetPinnedPromoManager.parentView = WeakReference(parentView)
        this@FdpWidgetPinnedPromoManager.bottomNavigationHeightDp = bottomNavigationHeightDp

        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(timerManager)

        // Order matters: an equal result returns first. A non-DefaultTemplate result skips
        // scheduling. A new DefaultTemplate result cancels any pending timer, clears the dismissed
        // flag and starts a timer with its renderDelayMillis.
        when {
            // return early but still add observer
            result == latestResult -> return
            result.widgetConfig !is DefaultTemplate -> {}
            result != latestResult -> {
                timerManager.terminate()
                FdpPinnedPromo.resetDismissed()
                timerManager.start((result.widgetConfig as DefaultTemplate).renderDelayMillis, result)
            }
        }
        // Only DefaultTemplate results are remembered, so a later result of another type leaves
        // latestResult unchanged.
        if (result.widgetConfig is DefaultTemplate) {
            latestResult = result
        }
    }

    override fun clearState() {
        latestResult = null
        bottomNavigationHeightDp = null
        FdpPinnedPromo.resetDismissed()
    }

    override fun showWidget(result: FdpWidgetResult.Success, lifecycleOwner: LifecycleOwner) {
        val widgetConfig = result.widgetConfig
        if (widgetConfig !is DefaultTemplate) throw FdpWrongWidgetError(WidgetType.Pinned.serializedValue)
        val parent = parentView.get()
        // A null windowToken means the parent is not attached to a window, so no popup is shown.
        if (!FdpPinnedPromo.isDismissed() && parent?.windowToken != null) {
            FdpPinnedPromo.showPopup(
                parent = parent,
                lifecycleOwner = lifecycleOwner,
                fdpWidgetResult = result,
                bottomNavHeightDp = bottomNavigationHeightDp,
            )
        }
    }
}
