/*
 * Models the web view's load progress as three states: the Idle and Done singletons, and Loading,
 * which carries a progress value. Idle and Done are meant to be used through their INSTANCE
 * objects and compare by identity. Loading compares by value.
 */
package com.calvodex.formulae.webview.components;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class WebViewLoadState {

    public static final class Done extends WebViewLoadState {
        @NotNull
        public static final Done INSTANCE = new Done();
    }

    public static final class Idle extends WebViewLoadState {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends WebViewLoadState {
        public final float progress;

        public Loading(float progress) {
            this.progress = progress;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike
            // ==. This keeps equals consistent with the bit-based Float.hashCode below.
            if (!(obj instanceof Loading) || Float.compare(this.progress, ((Loading) obj).progress) != 0) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.progress);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Loading(progress=" + this.progress + ")";
        }
    }
}
