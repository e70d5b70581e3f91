/*
 * Holder with only an empty companion singleton and no members of its own.
 */
package com.calvodex.formulae.remote_config_data.di;

import org.jetbrains.annotations.NotNull;

public abstract class RemoteConfigDataModule {

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
