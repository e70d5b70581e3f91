/*
 * Holds only a static Companion instance of an empty nested class.
 */
package com.torsano.preferences;

import org.jetbrains.annotations.NotNull;

public final class SessionHolder {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {}
}
