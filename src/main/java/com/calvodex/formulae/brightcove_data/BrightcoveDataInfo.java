/*
 * Holds one static Companion instance whose nested class is empty; the abstract outer class
 * declares nothing else.
 */
package com.calvodex.formulae.brightcove_data;

import org.jetbrains.annotations.NotNull;

public abstract class BrightcoveDataInfo {


    @NotNull
    public static final BrightcoveDataCompanion Companion = new BrightcoveDataCompanion();

    public static final class BrightcoveDataCompanion {
    }
}
