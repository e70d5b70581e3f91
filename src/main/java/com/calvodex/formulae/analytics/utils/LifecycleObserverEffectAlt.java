package com.calvodex.formulae.analytics.utils;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverEffectAlt implements DisposableEffectResult {
    public final State lifecycleOwnerState;
    public final LifecycleObserver observer;

    public LifecycleObserverEffectAlt(LifecycleObserver observer, State lifecycleOwnerState) {
        this.observer = observer;
        this.lifecycleOwnerState = lifecycleOwnerState;
    }

    /**
     * Reads the owner from the state when dispose() runs, so removeObserver acts on the current owner; a value that
     * is not a LifecycleOwner fails the cast.
     */
    @Override
    public void dispose() {
        ((LifecycleOwner) this.lifecycleOwnerState.getValue()).getLifecycle().removeObserver(this.observer);
    }
}
