package com.calvodex.formulae.analytics.utils;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverEffect implements DisposableEffectResult {
    public final State lifecycleOwnerState;
    public final LifecycleObserver observer;

    public LifecycleObserverEffect(LifecycleObserver observer, State lifecycleOwnerState) {
        this.observer = observer;
        this.lifecycleOwnerState = lifecycleOwnerState;
    }

    /**
     * Reads the owner from the state when dispose() runs rather than at construction, so removeObserver acts on
     * whichever owner the state holds at that moment.
     */
    @Override
    public void dispose() {
        ((LifecycleOwner) this.lifecycleOwnerState.getValue()).getLifecycle().removeObserver(this.observer);
    }
}
