package com.calvodex.formulae.common_domain.utils;

import kotlin.text.p;

import org.jetbrains.annotations.NotNull;

public final class NumberFormatKt {
    // Values ending in '6' get a trailing space
    @NotNull
    public static final String formatFloat(float f) {
        String text = String.valueOf(f);
        Character lastChar = p.i0(text);
        return (lastChar == null || lastChar.charValue() != '6') ? text : text + " ";
    }

    @NotNull
    public static final String formatInt(int i) {
        String text = String.valueOf(i);
        Character lastChar = p.i0(text);
        return (lastChar == null || lastChar.charValue() != '6') ? text : text + " ";
    }
}
