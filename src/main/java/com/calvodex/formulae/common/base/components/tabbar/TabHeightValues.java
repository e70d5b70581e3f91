/*
 * Holds a small and a large tab height as an immutable pair, with Float.compare based equality,
 * matching hashing and a string form that appends .dp to each value. The constructors decide per
 * field whether to use the caller's value or the shared defaults.
 */
package com.calvodex.formulae.common.base.components.tabbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabHeightValues {
    public final float smallTabHeight;
    public final float largeTabHeight;

    public TabHeightValues(float smallTabHeight) {
        // Passing 2 sets only the large-height bit, so the small height comes from the argument
        // and the large height from the defaults.
        this(smallTabHeight, 2);
    }

    // Each set bit in defaults selects the default height from TabBarDefaults.
    public TabHeightValues(float smallTabHeight, int defaults) {
        // For example, defaults 3 ignores the argument and takes both defaults, while defaults 0
        // keeps the argument and sets largeTabHeight to 0.0f, because no large height can be
        // passed in.
        smallTabHeight = (defaults & 1) != 0 ? TabBarDefaults.smallTabHeight : smallTabHeight;
        float largeTabHeight = (defaults & 2) != 0 ? TabBarDefaults.largeTabHeight : 0.0f;
        this.smallTabHeight = smallTabHeight;
        this.largeTabHeight = largeTabHeight;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabHeightValues)) {
            return false;
        }
        TabHeightValues tabHeightValues = (TabHeightValues) obj;
        if (Float.compare(this.smallTabHeight, tabHeightValues.smallTabHeight) != 0) {
            return false;
        }
        return Float.compare(this.largeTabHeight, tabHeightValues.largeTabHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // Small height times 31, plus the large height's hash, using the same fields as equals.
        return Float.hashCode(this.largeTabHeight) + (Float.hashCode(this.smallTabHeight) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "TabHeightValues(smallTabHeight=" + this.smallTabHeight + ".dp, largeTabHeight=" + this.largeTabHeight + ".dp)";
    }
}
