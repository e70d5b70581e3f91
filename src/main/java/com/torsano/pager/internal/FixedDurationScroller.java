/*
 * Scroller subclass whose two startScroll overloads both forward to the five-argument base method
 * with the stored extraDuration in place of any caller value.
 */
package com.torsano.pager.internal;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import org.jetbrains.annotations.NotNull;

// Ignores the requested duration and always scrolls for the fixed one.
public final class FixedDurationScroller extends Scroller {
    /**
     * Duration in milliseconds, as the base Scroller expects, applied to every scroll.
     */
    public final int extraDuration;

    public FixedDurationScroller(@NotNull Context context, @NotNull DecelerateInterpolator decelerateInterpolator, int duration) {
        // Passing false turns off the base class's flywheel option. The interpolator passed in
        // shapes every scroll.
        super(context, decelerateInterpolator, false);
        this.extraDuration = duration;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.extraDuration);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.extraDuration);
    }
}
