/*
 * Holds only an empty companion object, exposed as a static field, with no state.
 */
package com.calvodex.formulae.storyteller_data;

import org.jetbrains.annotations.NotNull;

public final class StorytellerData {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
