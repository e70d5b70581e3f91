package com.calvodex.formulae.common.base.inputs;

import androidx.compose.ui.graphics.c0;

import kotlin.v;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Visual style for an input field, made of a height and a color. Each subclass keeps its own
 * copies of both values.
 */
public abstract class InputStyle {
    public InputStyle(float height, long color) {
    }

    public abstract long getColor();

    public abstract float getHeight();

    public static final class DefaultStyle extends InputStyle {
        public final float height;
        public final long color;

        public DefaultStyle() {
            this(2, c0.b(c0.b_4, 0.1F));
        }

        private DefaultStyle(float height, long color) {
            super(height, color);
            this.height = height;
            this.color = color;
        }

        @Override
        public final long getColor() {
            return this.color;
        }

        @Override
        public final float getHeight() {
            return this.height;
        }

        /**
         * Two separately built styles with the same height and color are equal. equals and
         * hashCode read the same two fields, so change them together.
         */
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DefaultStyle)) {
                return false;
            }
            DefaultStyle style = (DefaultStyle) other;
            if (!androidx.compose.ui.unit.e.d(this.height, style.height)) {
                return false;
            }
            if (!c0.c(this.color, style.color)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is 31 * hash(height) + hash(color), built from the same fields that equals
            // compares.
            int result = Float.hashCode(this.height) * 31;
            return v.d(this.color) + result;
        }

        @NotNull
        @Override
        public final String toString() {
            return androidx.appcompat.e.f("Default(height=", androidx.compose.ui.unit.e.e(this.height), ", color=",
                    c0.i(this.color), ")");
        }
    }

    /**
     * Uses the same default height of 2 as DefaultStyle but a different color. Because of the
     * instanceof check, it never equals a DefaultStyle, even when the values match.
     */
    public static final class ErrorStyle extends InputStyle {
        public final float height;
        public final long color;

        public ErrorStyle() {
            this(2, c0.f);
        }

        private ErrorStyle(float height, long color) {
            super(height, color);
            this.height = height;
            this.color = color;
        }

        @Override
        public final long getColor() {
            return this.color;
        }

        @Override
        public final float getHeight() {
            return this.height;
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorStyle)) {
                return false;
            }
            ErrorStyle style = (ErrorStyle) other;
            if (!androidx.compose.ui.unit.e.d(this.height, style.height)) {
                return false;
            }
            if (!c0.c(this.color, style.color)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = Float.hashCode(this.height) * 31;
            return v.d(this.color) + result;
        }

        @NotNull
        @Override
        public final String toString() {
            return androidx.appcompat.e.f("Error(height=", androidx.compose.ui.unit.e.e(this.height), ", color=",
                    c0.i(this.color), ")");
        }
    }
}
