package com.calvodex.formulae.common_data;

import kotlinx.coroutines.a1;
import kotlinx.coroutines.f2;

import org.jetbrains.annotations.NotNull;

/**
 * Each method returns a shared field instead of building a new dispatcher, so repeated calls read
 * the same field.
 */
public final class DispatcherProviderImpl implements DispatcherProvider2 {
    @Override
    @NotNull
    public final kotlinx.coroutines.scheduling.c computation() {
        return a1.a;
    }

    @Override
    @NotNull
    public final kotlinx.coroutines.scheduling.b io() {
        return a1.c_4;
    }

    @Override
    @NotNull
    public final f2 ui() {
        kotlinx.coroutines.scheduling.c defaultScheduler = a1.a;
        return kotlinx.coroutines.internal.t.a;
    }
}
