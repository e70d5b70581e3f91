/*
 * Turns a count of seconds into a colon-separated clock string with zero-padded minutes and
 * seconds and an unpadded hour part.
 */
package com.calvodex.formulae.common.extensions;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class DurationFormatter {

    /**
     * Formats a number of seconds as mm:ss, prefixed with the hours when there are any.
     */
    @NotNull
    public static final String formatDuration(long seconds) {
        final long SECONDS_IN_MINUTE = 60;
        final long SECONDS_IN_HOUR = 3600;

        // Worked example: 3725 gives "05" here, 62 % 60 = 2 gives "02" for minutes, and 1 hour, so
        // the result is "1:02:05".
        String seconds_str = StringsKt.padStart(String.valueOf(seconds % SECONDS_IN_MINUTE), 2, '0');
        String minutes_str = StringsKt.padStart(String.valueOf((seconds / SECONDS_IN_MINUTE) % SECONDS_IN_MINUTE), 2, '0');
        Long hours = Long.valueOf(seconds / SECONDS_IN_HOUR);
        // A null hour is dropped by listOfNotNull, so 125 seconds yields "02:05".
        if (hours.longValue() == 0) {
            hours = null;
        }
        return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{hours != null ? hours.toString() : null, minutes_str, seconds_str}),
                ":", "", "", -1, "...", null);
    }
}
