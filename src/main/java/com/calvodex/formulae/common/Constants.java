/*
 * Abstract holder exposing one shared Companion instance, whose nested class declares no members.
 */
package com.calvodex.formulae.common;

import org.jetbrains.annotations.NotNull;

public abstract class Constants {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
