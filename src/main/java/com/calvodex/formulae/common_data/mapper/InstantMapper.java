package com.calvodex.formulae.common_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;

import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;
import kotlinx.datetime.format.DateTimeComponents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps text to Instant. Failures never reach the caller as exceptions from parsing.
 */
public final class InstantMapper extends Mapper<String, Instant> {
    @NotNull
    public static Instant parseInstant(@Nullable String value) {
        try {
            String text = value;
            // Null is parsed as empty text, so it takes the same parse-or-fallback path as bad
            // input.
            if (value == null) {
                text = "";
            }
            return Instant.Companion.parse(text, DateTimeComponents.Formats.INSTANCE.getISO_DATE_TIME_OFFSET());
        } catch (Exception e) {
            // Unparseable input falls back to the current moment
            return Clock.System.INSTANCE.now();
        }
    }

    @Override
    public final Instant map(String value) {
        return parseInstant(value);
    }
}
