/*
 * Sorts a pixel width into SMALL, MEDIUM or LARGE using ranges given in dp. dpToPx turns these
 * into pixels when the enum is initialized. fromWidth checks the sizes in declaration order and
 * returns the first whose range holds the width.
 */
package com.torsano.screen;

import com.torsano.core.ViewUtilsKt;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public enum ScreenSize {
    /**
     * In dp, up to 299 is SMALL, 300 to 399 is MEDIUM, and 400 and above is LARGE. The outer ends
     * reach the int limits. If dpToPx leaves a gap between 299 and 300, a width in that gap
     * matches no range.
     */
    SMALL(new IntRange(Integer.MIN_VALUE, ViewUtilsKt.dpToPx(299))), MEDIUM(new IntRange(ViewUtilsKt.dpToPx(300), ViewUtilsKt.dpToPx(399))), LARGE(new IntRange(ViewUtilsKt.dpToPx(400), Integer.MAX_VALUE));

    @NotNull
    public static final Lookup Companion = new Lookup();
    @NotNull
    public final IntRange widthRange;

    ScreenSize(IntRange widthRange) {
        this.widthRange = widthRange;
    }

    /** Kotlin callers' form of Lookup.fromWidth. */
    @NotNull
    public static ScreenSize fromWidth(final int width) {
        return Lookup.fromWidth(width);
    }
    
    public final static class Lookup {
        public Lookup() {
        }
        
        /** Returns the size whose width range contains the given width, or MEDIUM if none does. */
        @NotNull
        public static ScreenSize fromWidth(final int width) {
            ScreenSize match = null;
            for (ScreenSize screenSize : ScreenSize.values()) {
                IntRange range = screenSize.widthRange;
                // Both ends are inclusive, so a width equal to getFirst() or getLast() belongs to
                // that size.
                if (width <= range.getLast() && range.getFirst() <= width) {
                    match = screenSize;
                    break;
                }
            }
            return match == null ? ScreenSize.MEDIUM : match;
        }
    }
}
