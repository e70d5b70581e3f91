package com.calvodex.formulae.common.utils;

import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

/**
 * Handler to manage the DisposableEffect lifecycle
 */
public final class DisposableEffectHandler implements DisposableEffectResult {
    public final LifecycleObserver lifecycleObserver;

    public final Function0 onDispose;

    public final State lifecycleOwnerState;

    public DisposableEffectHandler(LifecycleObserver lifecycleObserver, Function0 onDispose, State lifecycleOwnerState) {
        this.lifecycleObserver = lifecycleObserver;
        this.onDispose = onDispose;
        this.lifecycleOwnerState = lifecycleOwnerState;
    }

    /**
     * The owner is read from lifecycleOwnerState when disposal happens, not when this was built.
     * Its lifecycle drops lifecycleObserver before onDispose runs last.
     */
    @Override
    public final void dispose() {
        ((LifecycleOwner) this.lifecycleOwnerState.getValue()).getLifecycle().removeObserver(this.lifecycleObserver);
        this.onDispose.invoke();
    }
}
