package com.calvodex.formulae.common.utils;

import androidx.compose.ui.graphics.c0;

import com.calvodex.formulae.R;

import kotlin.v;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Types of placeholder content.
 */
public abstract class Placeholder {

    /**
     * Color placeholder
     */
    public static final class ColorPlaceholder extends Placeholder {
        /**
         * Equality and hash depend only on color, so placeholders with the same color can be used
         * in place of each other.
         */
        public final long color;

        public ColorPlaceholder(long color) {
            this.color = color;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColorPlaceholder)) {
                return false;
            }
            return c0.c(this.color, ((ColorPlaceholder) obj).color);
        }

        @Override
        public final int hashCode() {
            return v.d(this.color);
        }

        @NotNull
        @Override
        public final String toString() {
            String text = c0.i(this.color);
            return android.support.v4.media.c.b("ColorPlaceholder(color=", text, ")");
        }
    }

    /**
     * Drawable resource placeholder
     */
    public static final class DrawableResPlaceholder extends Placeholder {
        /**
         * Every instance uses the same drawable, so all DrawableResPlaceholder objects are equal
         * and share one hash.
         */
        public final int drawableResId;

        public DrawableResPlaceholder() {
            drawableResId = R.drawable.ic_driver_head_placeholder;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DrawableResPlaceholder)) {
                return false;
            }
            return this.drawableResId == ((DrawableResPlaceholder) obj).drawableResId;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.drawableResId);
        }

        @NotNull
        @Override
        public final String toString() {
            return androidx.appcompat.app.h.h("DrawableResPlaceholder(drawableResId=", this.drawableResId, ")");
        }
    }

    /**
     * Empty placeholder
     */
    public static final class EmptyPlaceholder extends Placeholder {
        /**
         * Has no state and no equals override, so equality is by identity. Use INSTANCE instead of
         * creating new objects.
         */
        @NotNull
        public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
    }
}
