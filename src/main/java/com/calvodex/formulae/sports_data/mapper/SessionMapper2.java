/*
 * Turns a session's GMT offset text into a SessionUTCOffset that holds three views of one offset:
 * a signed "+HH:MM" string, an hours-and-minutes UtcOffset and a "UTC + h" label. mapSessionOffset
 * normalises and parses the text, then passes the parsed offset to formatOffset and
 * formatUtcLabel.
 */
package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_data.response.SessionDto;
import com.calvodex.formulae.sports_domain.entity.SessionUTCOffset;
import com.calvodex.formulae.sports_domain.entity.UtcOffset;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionMapper2 extends Mapper<SessionDto, SessionUTCOffset> {
    @NotNull
    private static final Companion Companion = new Companion();

    public static String formatUtcLabel(kotlinx.datetime.UtcOffset offset) {
        int totalSeconds = offset.getTotalSeconds(); // Get total seconds
        boolean negative = totalSeconds < 0;
        // Java remainder keeps the sign, so -3:30 gives -30 here, which is still non-zero, and
        // negative half hours also take the decimal path.
        boolean hasMinutes = ((totalSeconds / 60) % 60) != 0;
        StringBuilder sb = new StringBuilder("UTC ");
        sb.append(negative ? '-' : '+');
        sb.append(' ');
        int abs = Math.abs(totalSeconds);
        String hoursText;
        if (hasMinutes) {
            // hours rounded to two decimal places
            double pow = Math.pow((double) 10, (double) 2);
            // Example: +5:30 is 19800 seconds, or 5.5 hours, which scales to 550 and gives "UTC +
            // 5.5".
            hoursText = String.valueOf(Math.rint((abs / 3600.0f) * pow) / pow);
        } else {
            // Whole hours use integer division, so +2:00 gives "UTC + 2" with no decimal part.
            hoursText = String.valueOf((abs) / 3600);
        }
        sb.append(hoursText);
        return sb.toString();
    }

    public static String formatOffset(kotlinx.datetime.UtcOffset offset) {
        int totalSeconds = offset.getTotalSeconds(); // Get total seconds (e.g., 19800 for +5:30)
        boolean negative = totalSeconds < 0;
        int abs = Math.abs(totalSeconds);
        // Both parts come from the absolute value and are padded to two digits, so -12600 seconds
        // gives "-03:30" and zero gives "+00:00".
        String minutes = StringsKt.padStart(String.valueOf((abs / 60) % 60), 2, '0'); // calculate minutes
        String hours = StringsKt.padStart(String.valueOf((abs / 3600)), 2, '0'); // calculate hours
        char sign = negative ? '-' : '+';
        return sign + (hours) + ":" + minutes;
    }

    @NotNull
    public static SessionUTCOffset mapSessionOffset(@Nullable SessionDto sessionDto) {
        String offsetString;
        String finalOffsetString;

        if (sessionDto != null && (offsetString = sessionDto.offsetGMT) != null) {
            // negative offsets are only trimmed, others are padded with a leading '+'
            if (offsetString.startsWith("-")) {
                finalOffsetString = StringsKt.trim((CharSequence) offsetString).toString();
            } else {
                // A five-character text such as "05:30" becomes "+05:30", while text that is
                // already six characters long stays as it is.
                finalOffsetString = StringsKt.padStart(offsetString, 6, '+');
            }
        } else {
            // A null DTO or null offset leaves the text empty, which fails to parse and so ends at
            // zero: "+00:00", 0 hours 0 minutes, "UTC + 0".
            finalOffsetString = "";
        }
        // parse the offset text, falling back to UTC (zero offset) when parsing fails
        kotlinx.datetime.UtcOffset offset;
        try {
            offset = kotlinx.datetime.UtcOffset.Companion.parse(finalOffsetString, kotlinx.datetime.UtcOffset.Formats.INSTANCE.getISO());
        } catch (Exception e) {
            offset = kotlinx.datetime.UtcOffset.Companion.getZERO();
        }

        String formattedOffset = formatOffset(offset);
        // Derive minutes and hours from the total seconds
        int totalSeconds = offset.getTotalSeconds();
        // Integer division truncates toward zero, so both parts take the offset's sign: -12600
        // seconds gives hours -3 and minutes -30.
        int minutes = (totalSeconds / 60) % 60;
        int hours = (totalSeconds / 3600);

        // Create the UtcOffset class with calculated hours and minutes
        UtcOffset offsetDetail = new UtcOffset(hours, minutes);

        String fullUtcLabel = formatUtcLabel(offset);

        return new SessionUTCOffset(formattedOffset, offsetDetail, fullUtcLabel);
    }

    @Override
    public final SessionUTCOffset map(SessionDto data) {
        return mapSessionOffset(data);
    }

    public static final class Companion {
    }
}
