/*
 * Implements DispatcherProvider by handing out the shared kotlinx.coroutines dispatchers: Default
 * for computation, IO for blocking work and Main for UI. No state is kept, so each call returns
 * the same global dispatcher.
 */
package com.calvodex.formulae.common_data;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class DispatcherProviderImpl implements DispatcherProvider {
    @Override
    @NotNull
    public final CoroutineDispatcher computation() {
        return Dispatchers.getDefault();
    }

    @Override
    @NotNull
    public final CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

    @Override
    @NotNull
    public final MainCoroutineDispatcher ui() {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        return Dispatchers.getMain();
    }
}
