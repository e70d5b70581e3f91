package com.calvodex.formulae.common.utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScreenConfig {
    @NotNull
    ScreenConfigDefaults Companion = ScreenConfigDefaults.INSTANCE;

    @NotNull
    String content(@Nullable androidx.compose.runtime.j composer);

    @NotNull
    Object getState();

    final class ScreenConfigDefaults {
        public static final ScreenConfigDefaults INSTANCE = new ScreenConfigDefaults();

        /**
         * Each call returns a new UiText, built with null for its first three arguments.
         */
        @NotNull
        public static UiText createDefault() {
            return new UiText(null, null, null, 7);
        }
    }
}
