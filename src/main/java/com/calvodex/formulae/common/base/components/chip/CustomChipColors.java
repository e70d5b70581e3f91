package com.calvodex.formulae.common.base.components.chip;

import androidx.compose.animation.c2;
import androidx.compose.animation.e;
import androidx.compose.ui.graphics.c0;

import kotlin.v;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Colours are held as raw long values. equals, hashCode and toString each cover all five fields,
 * so a new field has to be added to all three.
 */
public final class CustomChipColors {
    public final long backgroundSelectedColor;
    public final long backgroundUnselectedColor;
    public final long contentSelectedColor;
    public final long contentUnselectedColor;
    public final long borderUnselectedColor;

    public CustomChipColors(long backgroundSelectedColor, long backgroundUnselectedColor, long contentSelectedColor, long contentUnselectedColor, long borderUnselectedColor) {
        this.backgroundSelectedColor = backgroundSelectedColor;
        this.backgroundUnselectedColor = backgroundUnselectedColor;
        this.contentSelectedColor = contentSelectedColor;
        this.contentUnselectedColor = contentUnselectedColor;
        this.borderUnselectedColor = borderUnselectedColor;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomChipColors)) {
            return false;
        }
        CustomChipColors customChipColors = (CustomChipColors) obj;
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (!c0.c(this.backgroundSelectedColor, customChipColors.backgroundSelectedColor)) {
            return false;
        }
        if (!c0.c(this.backgroundUnselectedColor, customChipColors.backgroundUnselectedColor)) {
            return false;
        }
        if (!c0.c(this.contentSelectedColor, customChipColors.contentSelectedColor)) {
            return false;
        }
        if (!c0.c(this.contentUnselectedColor, customChipColors.contentUnselectedColor)) {
            return false;
        }
        return c0.c(this.borderUnselectedColor, customChipColors.borderUnselectedColor);
    }

    @Override
    public final int hashCode() {
        long backgroundSelected = this.backgroundSelectedColor;
        int k = c0.k;
        // Builds a 31-based hash in field order, starting from backgroundSelectedColor. Keep it in
        // step with equals so that equal instances hash alike.
        return v.d(this.borderUnselectedColor) + e.b(this.contentUnselectedColor, e.b(this.contentSelectedColor, e.b(this.backgroundUnselectedColor, v.d(backgroundSelected) * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // Each colour is turned into text first, then joined in field order.
        String backgroundSelected = c0.i(this.backgroundSelectedColor);
        String backgroundUnselected = c0.i(this.backgroundUnselectedColor);
        String contentSelected = c0.i(this.contentSelectedColor);
        String contentUnselected = c0.i(this.contentUnselectedColor);
        String borderUnselected = c0.i(this.borderUnselectedColor);
        StringBuilder builder = c2.e("CustomChipColors(backgroundSelectedColor=", backgroundSelected, ", backgroundUnselectedColor=", backgroundUnselected, ", contentSelectedColor=");
        androidx.appcompat.e.i(builder, contentSelected, ", contentUnselectedColor=", contentUnselected, ", borderUnselectedColor=");
        return androidx.activity.e.d(builder, borderUnselected, ")");
    }
}
