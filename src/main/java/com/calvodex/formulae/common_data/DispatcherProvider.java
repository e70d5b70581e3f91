/*
 * Gives callers the coroutine dispatchers for computation, I/O and UI work through one interface,
 * each result declared non-null.
 */
package com.calvodex.formulae.common_data;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public interface DispatcherProvider {
    @NotNull
    CoroutineDispatcher computation();

    @NotNull
    CoroutineDispatcher io();

    @NotNull
    MainCoroutineDispatcher ui();
}
