/*
 * Holds a tab's left offset and width as an immutable pair, with exact float equality and hashing.
 * toString also reports a right edge computed as left plus width; that edge is not stored.
 */
package com.calvodex.formulae.common.base.components.tabbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and separates 0.0f from -0.0f.
        if (Float.compare(this.left, ((TabPosition) obj).left) != 0) {
            return false;
        }
        if (Float.compare(this.width, ((TabPosition) obj).width) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Left's hash times 31, plus width's hash.
        int hashCode = Float.hashCode(this.left) * 31;
        return Float.hashCode(this.width) + hashCode;
    }

    @Override
    @NotNull
    public final String toString() {
        String leftText = this.left + ".dp";
        // For example, left 10f and width 40f print as right=50.0.dp, because the float's own text
        // already contains a decimal point.
        String rightText = (this.left + this.width) + ".dp";
        String widthText = this.width + ".dp";
        return "TabPosition(left=" + leftText + ", right=" + rightText + ", width=" + widthText + ")";
    }
}
