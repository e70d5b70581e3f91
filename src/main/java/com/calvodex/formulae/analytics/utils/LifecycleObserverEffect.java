package com.calvodex.formulae.analytics.utils;

import androidx.compose.runtime.j3;
import androidx.compose.runtime.w0;
import androidx.lifecycle.v;
import androidx.lifecycle.x;

public final class LifecycleObserverEffect implements w0 {
    public final j3 lifecycleOwnerState;
    public final v observer;

    public LifecycleObserverEffect(v vVar, j3 j3Var) {
        this.observer = vVar;
        this.lifecycleOwnerState = j3Var;
    }

    /**
     * Reads the owner from the state when d() runs rather than at construction, so c() acts on
     * whichever owner the state holds at that moment.
     */
    @Override
    public void d() {
        ((x) this.lifecycleOwnerState.getValue()).getLifecycle().c(this.observer);
    }
}
