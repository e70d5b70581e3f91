/*
 * Value type holding the five dimensions of a swipe-refresh indicator: size, arc radius, stroke
 * width, arrow width and arrow height. equals, hashCode and toString are written by hand and cover
 * all five fields.
 */
package com.google.accompanist.swiperefresh;

import androidx.compose.animation.c2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwipeRefreshIndicatorSizes {
    public final float arcRadius;
    public final float arrowHeight;
    public final float arrowWidth;
    public final float size;
    public final float strokeWidth;

    /**
     * The parameter order here is size, arcRadius, strokeWidth, arrowWidth, arrowHeight, which
     * differs from the field declaration order. Callers must pass the values in this order.
     */
    public SwipeRefreshIndicatorSizes(float size, float arcRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        this.size = size;
        this.arcRadius = arcRadius;
        this.strokeWidth = strokeWidth;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeRefreshIndicatorSizes)) {
            return false;
        }
        SwipeRefreshIndicatorSizes swipeRefreshIndicatorSizes = (SwipeRefreshIndicatorSizes) obj;
        // Fields are compared one by one through e.d rather than ==, and the first mismatch
        // returns false.
        if (!androidx.compose.ui.unit.e.d(this.size, swipeRefreshIndicatorSizes.size) || !androidx.compose.ui.unit.e.d(this.arcRadius, swipeRefreshIndicatorSizes.arcRadius) || !androidx.compose.ui.unit.e.d(this.strokeWidth, swipeRefreshIndicatorSizes.strokeWidth) || !androidx.compose.ui.unit.e.d(this.arrowWidth, swipeRefreshIndicatorSizes.arrowWidth) || !androidx.compose.ui.unit.e.d(this.arrowHeight, swipeRefreshIndicatorSizes.arrowHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from size's hash times 31, folds in arcRadius, strokeWidth and arrowWidth through
        // nested c2.c calls with factor 31, then adds arrowHeight's hash last.
        return Float.hashCode(this.arrowHeight) + c2.c(this.arrowWidth, c2.c(this.strokeWidth, c2.c(this.arcRadius, Float.hashCode(this.size) * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // Lists all five fields in constructor order, each passed through e.e before
        // concatenation.
        return "SwipeRefreshIndicatorSizes(size=" + ((Object) androidx.compose.ui.unit.e.e(this.size)) + ", arcRadius=" + ((Object) androidx.compose.ui.unit.e.e(this.arcRadius)) + ", strokeWidth=" + ((Object) androidx.compose.ui.unit.e.e(this.strokeWidth)) + ", arrowWidth=" + ((Object) androidx.compose.ui.unit.e.e(this.arrowWidth)) + ", arrowHeight=" + ((Object) androidx.compose.ui.unit.e.e(this.arrowHeight)) + ')';
    }
}
