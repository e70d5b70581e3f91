/*
 * Abstract holder exposing one static Companion instance, whose nested class declares no members.
 */
package com.calvodex.formulae.common_data;

import org.jetbrains.annotations.NotNull;

public abstract class CommonDataConstants {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
