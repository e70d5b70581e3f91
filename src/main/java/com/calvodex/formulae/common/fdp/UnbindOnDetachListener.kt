/*
 * Unbinds an FDP widget once an anchor view is detached from the window.
 */
package com.calvodex.formulae.common.fdp

import android.view.View
import com.pl.library.fdp.core.widgets.inlinebanner.FdpWidgetView

class UnbindOnDetachListener(
    anchorView: FdpWidgetView,
    private val widget: FdpWidgetView,
) : View.OnAttachStateChangeListener {
    private val anchorView: View = anchorView

    override fun onViewAttachedToWindow(view: View) {
        // no-op
    }

    /**
     * The listener removes itself first, so it fires once per registration on anchorView. The
     * widget is then unbound.
     */
    override fun onViewDetachedFromWindow(view: View) {
        anchorView.removeOnAttachStateChangeListener(this)
        widget.unbind()
    }
}
