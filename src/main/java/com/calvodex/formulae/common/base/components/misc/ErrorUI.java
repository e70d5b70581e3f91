package com.calvodex.formulae.common.base.components.misc;

import androidx.compose.animation.c2;
import androidx.compose.ui.graphics.c0;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common_resources.theme.AppColors;

import kotlin.v;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Styling for an error view: three colours and a drawable resource id for its button. All four
 * fields take part in equals, hashCode and toString.
 */
public final class ErrorUI {
    public final long backgroundColor;
    public final long mainTextColor;
    public final long buttonColor;
    public final int buttonIconRes;

    // Each set bit in defaults replaces the matching argument with its default value.
    public ErrorUI(long backgroundColor, long mainTextColor, long buttonColor, int defaults) {
        // Bits 1, 2 and 4 select AppColors.White, DarkBlue and Blue. For example, defaults 5 keeps
        // only the passed mainTextColor.
        backgroundColor = (defaults & 1) != 0 ? AppColors.White : backgroundColor;
        mainTextColor = (defaults & 2) != 0 ? AppColors.DarkBlue : mainTextColor;
        buttonColor = (defaults & 4) != 0 ? AppColors.Blue : buttonColor;
        // The icon has no argument. Bit 8 gives ic_refresh, otherwise the id is 0.
        defaults = (defaults & 8) != 0 ? R.drawable.ic_refresh : 0;
        this.backgroundColor = backgroundColor;
        this.mainTextColor = mainTextColor;
        this.buttonColor = buttonColor;
        this.buttonIconRes = defaults;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorUI)) {
            return false;
        }
        ErrorUI errorUI = (ErrorUI) obj;
        if (!c0.c(this.backgroundColor, errorUI.backgroundColor)) {
            return false;
        }
        if (!c0.c(this.mainTextColor, errorUI.mainTextColor)) {
            return false;
        }
        if (!c0.c(this.buttonColor, errorUI.buttonColor)) {
            return false;
        }
        // Icon ids are plain ints and are compared directly.
        return this.buttonIconRes == errorUI.buttonIconRes;
    }

    @Override
    public final int hashCode() {
        long background = this.backgroundColor;
        int k = c0.k;
        return Integer.hashCode(this.buttonIconRes) + androidx.compose.animation.e.b(this.buttonColor, androidx.compose.animation.e.b(this.mainTextColor, v.d(background) * 31, 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        String background = c0.i(this.backgroundColor);
        String mainText = c0.i(this.mainTextColor);
        String button = c0.i(this.buttonColor);
        int iconRes = this.buttonIconRes;
        StringBuilder builder = c2.e("ErrorUI(backgroundColor=", background, ", mainTextColor=", mainText, ", buttonColor=");
        builder.append(button);
        builder.append(", buttonIconRes=");
        builder.append(iconRes);
        builder.append(")");
        return builder.toString();
    }
}
