package com.calvodex.formulae.sports_data.mapper;

import com.calvodex.formulae.common_domain.Mapper;
import com.calvodex.formulae.sports_data.response.SessionDto;
import com.calvodex.formulae.sports_domain.entity.SessionUtcOffsetEntity;
import com.calvodex.formulae.sports_domain.entity.UtcOffset;

import kotlinx.datetime.p;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionMapper2 extends Mapper<SessionDto, SessionUtcOffsetEntity> {
    @NotNull
    private static final Companion Companion = new Companion();

    public static String formatUtcLabel(p offset) {
        int totalSeconds = offset.a.getTotalSeconds(); // Get total seconds
        boolean negative = totalSeconds < 0;
        boolean hasMinutes = ((totalSeconds / 60) % 60) != 0;
        StringBuilder sb = android.support.v4.media.b.g("UTC ");
        sb.append(negative ? '-' : '+');
        sb.append(' ');
        int abs = Math.abs(totalSeconds);
        String hoursText;
        if (hasMinutes) {
            // hours rounded to two decimal places
            double pow = Math.pow((double) 10, (double) 2);
            hoursText = String.valueOf(Math.rint((abs / 3600.0f) * pow) / pow);
        } else {
            hoursText = String.valueOf((abs) / 3600);
        }
        sb.append(hoursText);
        return sb.toString();
    }

    public static String formatOffset(p offset) {
        int totalSeconds = offset.a.getTotalSeconds(); // Get total seconds (e.g., 19800 for +5:30)
        boolean negative = totalSeconds < 0;
        int abs = Math.abs(totalSeconds);
        String minutes = kotlin.text.o.J(String.valueOf((abs / 60) % 60), 2, '0'); // calculate minutes
        String hours = kotlin.text.o.J(String.valueOf((abs / 3600)), 2, '0'); // calculate hours
        char sign = negative ? '-' : '+';
        return sign + (hours) + ":" + minutes;
    }

    @NotNull
    public static SessionUtcOffsetEntity mapSessionOffset(@Nullable SessionDto sessionDto) {
        String offsetString;
        String finalOffsetString;

        if (sessionDto != null && (offsetString = sessionDto.utcOffset) != null) {
            // negative offsets are only trimmed, others are padded with a leading '+'
            if (kotlin.text.k.t(offsetString, "-", false)) {
                finalOffsetString = kotlin.text.o.O(offsetString).toString();
            } else {
                finalOffsetString = kotlin.text.o.J(offsetString, 6, '+');
            }
        } else {
            finalOffsetString = "";
        }
        // parse the offset text, falling back to p.b when parsing fails
        p offset;
        try {
            offset = ((p.a) null).a(finalOffsetString);
        } catch (Exception e) {
            offset = p.b;
        }

        String formattedOffset = formatOffset(offset);
        // Derive minutes and hours from the total seconds
        int totalSeconds = offset.a.getTotalSeconds();
        int minutes = (totalSeconds / 60) % 60;
        int hours = (totalSeconds / 3600);

        // Create the UtcOffset class with calculated hours and minutes
        UtcOffset offsetDetail = new UtcOffset(hours, minutes);

        String fullUtcLabel = formatUtcLabel(offset);

        return new SessionUtcOffsetEntity(formattedOffset, offsetDetail, fullUtcLabel);
    }

    @Override
    public final SessionUtcOffsetEntity map(SessionDto data) {
        return mapSessionOffset(data);
    }

    public static final class Companion {
    }
}
