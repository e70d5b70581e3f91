/*
 * Holds five chip colours as raw long values, one each for selected and unselected background,
 * selected and unselected content, and unselected border. The class is immutable. equals compares
 * all five fields exactly, hashCode folds the same five fields, and toString prints each field in
 * hexadecimal. Because equals and hashCode use the same fields, instances can serve as map keys or
 * set members.
 */
package com.calvodex.formulae.common.base.components.chip;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomChipColors {
    public final long backgroundSelectedColor;
    public final long backgroundUnselectedColor;
    public final long contentSelectedColor;
    public final long contentUnselectedColor;
    public final long borderUnselectedColor;

    public CustomChipColors(long backgroundSelectedColor, long backgroundUnselectedColor, long contentSelectedColor, long contentUnselectedColor, long borderUnselectedColor) {
        this.backgroundSelectedColor = backgroundSelectedColor;
        this.backgroundUnselectedColor = backgroundUnselectedColor;
        this.contentSelectedColor = contentSelectedColor;
        this.contentUnselectedColor = contentUnselectedColor;
        this.borderUnselectedColor = borderUnselectedColor;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomChipColors)) {
            return false;
        }
        CustomChipColors customChipColors = (CustomChipColors) obj;
        // Any single differing field returns false at once. The order of checks changes only how
        // early a mismatch is found, not the result.
        if (this.backgroundSelectedColor != customChipColors.backgroundSelectedColor) {
            return false;
        }
        if (this.backgroundUnselectedColor != customChipColors.backgroundUnselectedColor) {
            return false;
        }
        if (this.contentSelectedColor != customChipColors.contentSelectedColor) {
            return false;
        }
        if (this.contentUnselectedColor != customChipColors.contentUnselectedColor) {
            return false;
        }
        return this.borderUnselectedColor == customChipColors.borderUnselectedColor;
    }

    @Override
    public final int hashCode() {
        // Horner-style fold in field order, background selected first and border last, each step
        // multiplying the running value by 31. For example, if every field is 1L, each
        // Long.hashCode is 1, giving 32, 993, 30784 and finally 954305. Larger values wrap
        // silently in int arithmetic.
        return Long.hashCode(this.borderUnselectedColor) + 31 * (Long.hashCode(this.contentUnselectedColor) + 31 * (Long.hashCode(this.contentSelectedColor) + 31 * (Long.hashCode(this.backgroundUnselectedColor) + 31 * Long.hashCode(this.backgroundSelectedColor))));
    }

    @Override
    @NotNull
    public final String toString() {
        // Long.toHexString prints the value as unsigned, in lowercase, with no prefix and no
        // leading zeros, so 255L shows as ff and -1L as sixteen f characters.
        String backgroundSelected = Long.toHexString(this.backgroundSelectedColor);
        String backgroundUnselected = Long.toHexString(this.backgroundUnselectedColor);
        String contentSelected = Long.toHexString(this.contentSelectedColor);
        String contentUnselected = Long.toHexString(this.contentUnselectedColor);
        String borderUnselected = Long.toHexString(this.borderUnselectedColor);
        return "CustomChipColors(backgroundSelectedColor=" + backgroundSelected + ", backgroundUnselectedColor=" + backgroundUnselected + ", contentSelectedColor="
            + contentSelected + ", contentUnselectedColor=" + contentUnselected + ", borderUnselectedColor=" + borderUnselected + ")";
    }
}
