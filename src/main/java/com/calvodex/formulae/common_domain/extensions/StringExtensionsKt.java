package com.calvodex.formulae.common_domain.extensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringExtensionsKt {
    @NotNull
    public static final String orDefault(@NotNull String defaultValue, @Nullable String value) {
        String text;
        return (value == null || (text = value.toString()) == null) ? defaultValue : text;
    }
}
