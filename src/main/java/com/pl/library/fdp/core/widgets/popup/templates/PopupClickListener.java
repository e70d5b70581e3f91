/*
 * Dispatches a view click on the stored target by type code: 0 calls DefaultPopup.onCloseClick, 1
 * casts the target to h.f and works on its enclosing h, and any other value passes the target and
 * view to q.a.
 */
package com.pl.library.fdp.core.widgets.popup.templates;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsano.exoplayer2.ui.h;
import com.torsano.exoplayer2.ui.q;

/**
 * Shared click listener whose behaviour is selected by {@link #listenerType}.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final int listenerType;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.listenerType) {
            case 0:
                DefaultPopup.onCloseClick((DefaultPopup) this.target, view);
                break;
            case 1:
                h.f holder = (h.f) this.target;
                h parent = holder.this$0;
                // Position 0 passes M0 to e and position 1 passes R0. Any other position calls
                // N0.dismiss(), and the break leaves the switch without calling e.
                int position = holder.c();
                RecyclerView.g adapter;
                if (position == 0) {
                    adapter = parent.M0;
                } else {
                    if (position != 1) {
                        parent.N0.dismiss();
                        break;
                    }
                    adapter = parent.R0;
                }
                parent.e(adapter);
                break;
            default:
                q.a((q) this.target, view);
                break;
        }
    }

    public PopupClickListener(Object target, int listenerType) {
        this.listenerType = listenerType;
        this.target = target;
    }
}
