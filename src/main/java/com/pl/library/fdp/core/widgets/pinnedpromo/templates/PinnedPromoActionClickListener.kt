package com.pl.library.fdp.core.widgets.pinnedpromo.templates

import android.view.View
import com.calvodex.formulae.R
import com.torsano.pager.internal.e0
import com.torsano.exoplayer2.ui.h

class PinnedPromoActionClickListener(
    @JvmField val viewContainer: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    // kind selects the handler: 0 closes the promo, 1 forwards to the story screen, others reset the track selection
    override fun onClick(v: View?) {
        when (kind) {
            0 -> DefaultPinnedPromoView.onCloseClick(viewContainer as DefaultPinnedPromoView, v)
            1 -> (viewContainer as e0).o().h()
            else -> {
                val adapter = viewContainer as h.a
                val player = adapter.`this$0$`.t0
                if (player != null) {
                    val defaultTrackSelectionParameters = player.H()
                    adapter.`this$0$`.t0.b0(defaultTrackSelectionParameters.a().b(1).g(1).a())
                    val controlView = adapter.`this$0$`
                    controlView.L0.e[1] = controlView.resources.getString(R.string.shadow_exo_track_selection_auto)
                    adapter.`this$0$`.N0.dismiss()
                }
            }
        }
    }
}
