/*
 * Owns one popup window for the pinned promo, plus a process-wide dismissed flag. showPopup
 * registers this object as a lifecycle observer and recreates the popup if needed. It builds a
 * fresh DefaultPinnedPromoView as the popup's content and wires the close action to set the flag
 * and dismiss. It then places the popup at the top or bottom. Pause or stop drops the content
 * view, and destroy also dismisses the popup.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo.templates

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.pinnedpromo.PinnedPromoView
import com.pl.library.fdp.widgets.data.entities.Position
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

internal object FdpPinnedPromo : DefaultLifecycleObserver {
    /**
     * Set only by the close action; cleared by resetDismissed, which the manager calls for new
     * results and in clearState.
     */
    private var dismissed: Boolean = false

    /**
     * Weakly held, so the popup can be collected between calls; showPopup recreates it with the
     * same full-width, wrap-height settings when get() returns null.
     */
    private var popupWindowRef: WeakReference<PopupWindow> =
        WeakReference(
            PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            },
        )

    private fun setDismissed(dismissed: Boolean) {
        this.dismissed = dismissed
    }

    fun isDismissed(): Boolean {
        return dismissed
    }

    fun resetDismissed() {
        dismissed = false
    }

    fun showPopup(
        parent: ViewGroup,
        lifecycleOwner: LifecycleOwner,
        fdpWidgetResult: FdpWidgetResult.Success,
        bottomNavHeightDp: Int?,
    ) {
        if (fdpWidgetResult.widgetConfig !is WidgetConfig.PinnedPromo) return
        // Adding an observer that a lifecycle already holds has no effect, so repeated calls do
        // not stack.
        lifecycleOwner.lifecycle.addObserver(this)
        if (popupWindowRef.get() == null) {
            popupWindowRef =
                WeakReference(
                    PopupWindow(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    },
                )
        }
        popupWindowRef.get()?.run {
            val widgetConfig = fdpWidgetResult.widgetConfig
            if (widgetConfig !is WidgetConfig.PinnedPromo.DefaultTemplate) return
            // Must come before construction, because the view's init block binds the result stored
            // here.
            PinnedPromoView.initialize(fdpWidgetResult)
            val contentView =
                DefaultPinnedPromoView(
                    context = parent.context,
                ).apply {
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                }
            this.contentView = contentView
        }

        (popupWindowRef.get()?.contentView as? PinnedPromoView)?.setDismissibleAction {
            setDismissed(true)
            popupWindowRef.get()?.dismiss()
        }

        // A null position or any other Position shows nothing.
        when (val position = (fdpWidgetResult.widgetConfig as WidgetConfig.PinnedPromo.DefaultTemplate).position?.position) {
            is Position.Top -> popupWindowRef.get()?.showAtLocation(parent, Gravity.TOP, 0, 0)

            is Position.Bottom -> {
                // With a navigation height, the popup is first shown invisible at the top-left
                // corner. A posted step then moves it and reveals it once the content height is
                // known.
                if (bottomNavHeightDp != null) {
                    popupWindowRef.get()?.contentView?.visibility = View.INVISIBLE
                    popupWindowRef.get()?.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0) ?: return
                    parent.post { updatePopupPosition(bottomNavHeightDp) }
                } else {
                    popupWindowRef.get()?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
                }
            }

            else -> Unit
        }
    }

    /**
     * Example: a 2000px screen, density 2.5, 300px content and a 56dp nav bar give y = 2000 - 300
     * - 140 = 1560, so the popup ends just above the bar.
     */
    private fun updatePopupPosition(bottomNavHeightDp: Int) {
        val contentViewHeight = popupWindowRef.get()?.contentView?.height ?: 0
        val displayMetrics = Resources.getSystem().displayMetrics
        popupWindowRef.get()?.update(
            0,
            displayMetrics.heightPixels - contentViewHeight -
                (bottomNavHeightDp * displayMetrics.density).roundToInt(),
            -1, // -1 keeps the current width
            -1, // -1 keeps the current height
        )
        popupWindowRef.get()?.contentView?.visibility = View.VISIBLE
    }

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) {
        // Dropping the content view releases the promo view; the next showPopup builds a new one.
        popupWindowRef.get()?.contentView = null
    }

    override fun onStop(owner: LifecycleOwner) {
        popupWindowRef.get()?.contentView = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        popupWindowRef.get()?.contentView = null
        popupWindowRef.get()?.dismiss()
    }
}
