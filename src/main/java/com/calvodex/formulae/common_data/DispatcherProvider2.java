package com.calvodex.formulae.common_data;

import kotlinx.coroutines.f2;

import org.jetbrains.annotations.NotNull;

/**
 * Callers choose one of three dispatchers by role: computation, io or ui.
 */
public interface DispatcherProvider2 {
    @NotNull
    kotlinx.coroutines.scheduling.c computation();

    @NotNull
    kotlinx.coroutines.scheduling.b io();

    @NotNull
    f2 ui();
}
