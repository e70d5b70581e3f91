/*
 * Builds the FdpWidgetView for the Compose wrapper. It gives the view a generated id and
 * full-width, wrap-content layout params. It also attaches a listener that calls unbind whenever
 * the view leaves its window.
 */
package com.calvodex.formulae.common.fdp

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.pl.library.fdp.core.widgets.inlinebanner.FdpWidgetView

object FdpWidgetViewFactory : (Context) -> FdpWidgetView {
    override fun invoke(context: Context): FdpWidgetView {
        val fdpWidgetView = FdpWidgetView(context)

        // generateViewId returns an id that does not clash with resource-generated ids, so each
        // widget instance gets its own.
        fdpWidgetView.id = View.generateViewId()
        fdpWidgetView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // Unbinds each time the view is detached from its window
        fdpWidgetView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Reattaching does not call bind.
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                fdpWidgetView.unbind()
            }
        })

        return fdpWidgetView
    }
}
