/*
 * Immutable pair of hour and minute counts, with value equality and hashing over both fields.
 */
package com.calvodex.formulae.sports_domain.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Offset from UTC in hours and minutes.
public final class UtcOffset {
    public final int hours;
    public final int minutes;

    public UtcOffset(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UtcOffset)) {
            return false;
        }
        UtcOffset other = (UtcOffset) obj;
        // Both fields must match; nothing normalises the values, so (1, 0) and (0, 60) are not
        // equal.
        return this.hours == other.hours && this.minutes == other.minutes;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination: hours 5 and minutes 30 give 5*31+30 = 155+30 =
        // 185.
        return Integer.hashCode(this.minutes) + (Integer.hashCode(this.hours) * 31);
    }

    @NotNull
    public final String toString() {
        // Prints a label that differs from the class name, for example
        // UTCOffsetHourMinutes(hours=5, minutes=30).
        StringBuilder sb = new StringBuilder("UTCOffsetHourMinutes(hours=");
        sb.append(this.hours);
        sb.append(", minutes=");
        sb.append(this.minutes);
        sb.append(')');
        return sb.toString();
    }
}
