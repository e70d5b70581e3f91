package com.calvodex.formulae.common_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.common_domain.extensions.DateExtensionsKt;

import kotlinx.datetime.k;
import kotlinx.datetime.m;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps text to k. Failures never reach the caller as exceptions from parsing.
 */
public final class InstantMapper extends Mapper<String, k> {
    @NotNull
    public static k parseInstant(@Nullable String value) {
        try {
            int instantInit = k.b;
            String text = value;
            // Null is parsed as empty text, so it takes the same parse-or-fallback path as bad
            // input.
            if (value == null) {
                text = "";
            }
            return ((k.a) null).a(text);
        } catch (Exception e) {
            int clockInit = m.b;
            // Unparseable input falls back to the current moment
            return DateExtensionsKt.now().e();
        }
    }

    @Override
    public final k map(String value) {
        return parseInstant(value);
    }
}
