package com.pl.library.fdp.core.widgets.pinnedpromo.templates

import android.net.Uri
import android.view.View
import com.torsano.ui.link.LinkActivity

/**
 * viewContainer and payload are cast according to kind, so a mismatched pair throws
 * ClassCastException on click, not at construction.
 */
class PinnedPromoLinkClickListener(
    @JvmField val viewContainer: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any
) : View.OnClickListener {

    // kind 0 opens the promo link; any other value steps the link screen's web view back
    override fun onClick(v: View?) {
        when (kind) {
            0 -> DefaultPinnedPromoView.onCtaClick(viewContainer as DefaultPinnedPromoView, payload as Uri, v)
            else -> {
                val linkBinding = viewContainer as com.torsano.r.a
                val linkActivity = payload as LinkActivity
                linkBinding.j.goBack()
                linkActivity.o()
            }
        }
    }
}
