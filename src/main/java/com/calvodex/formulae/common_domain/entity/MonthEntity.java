/*
 * Immutable value of four int fields with value equality, a hash and a readable toString built
 * from all four.
 */
package com.calvodex.formulae.common_domain.entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MonthEntity {
    public final int dayMonth;
    public final int elapsedCount;
    public final int monthYear2Digits;
    public final int monthYearFull;

    /**
     * Arguments run dayMonth, elapsedCount, monthYearFull, monthYear2Digits, which is not the
     * field declaration order above. All four are int, so a swapped call still compiles.
     */
    public MonthEntity(int dayMonth, int elapsedCount, int monthYearFull, int monthYear2Digits) {
        this.dayMonth = dayMonth;
        this.elapsedCount = elapsedCount;
        this.monthYearFull = monthYearFull;
        this.monthYear2Digits = monthYear2Digits;
    }

    /**
     * True only for another MonthEntity whose four fields all match, which keeps it consistent
     * with hashCode over the same fields.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthEntity)) {
            return false;
        }
        MonthEntity monthEntity = (MonthEntity) obj;
        if (this.dayMonth != monthEntity.dayMonth || this.elapsedCount != monthEntity.elapsedCount || this.monthYearFull != monthEntity.monthYearFull || this.monthYear2Digits != monthEntity.monthYear2Digits) {
            return false;
        }
        return true;
    }

    /**
     * Folds fields in constructor order with multiplier 31, and Integer.hashCode of an int is the
     * int itself. For (1, 2, 3, 4) it gives ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.monthYear2Digits) + ((((Integer.hashCode(this.dayMonth) * 31) + Integer.hashCode(this.elapsedCount)) * 31) + Integer.hashCode(this.monthYearFull)) * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("MonthEntity(dayMonth=");
        builder.append(this.dayMonth);
        builder.append(", elapsedCount=");
        builder.append(this.elapsedCount);
        builder.append(", monthYearFull=");
        builder.append(this.monthYearFull);
        builder.append(", monthYear2Digits=");
        builder.append(this.monthYear2Digits);
        builder.append(')');
        return builder.toString();
    }
}
