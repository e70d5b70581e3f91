package com.calvodex.formulae.common.utils;

import androidx.compose.runtime.j3;
import androidx.compose.runtime.w0;
import androidx.lifecycle.v;
import androidx.lifecycle.x;

import kotlin.jvm.functions.Function0;

/**
 * Handler to manage the DisposableEffect lifecycle
 */
public final class DisposableEffectHandler implements w0 {
    public final v lifecycleObserver;

    public final Function0 onDispose;

    public final j3 lifecycleOwnerState;

    public DisposableEffectHandler(v lifecycleObserver, Function0 onDispose, j3 lifecycleOwnerState) {
        this.lifecycleObserver = lifecycleObserver;
        this.onDispose = onDispose;
        this.lifecycleOwnerState = lifecycleOwnerState;
    }

    /**
     * The owner is read from lifecycleOwnerState when disposal happens, not when this was built.
     * Its lifecycle receives lifecycleObserver before onDispose runs last.
     */
    @Override
    public final void d() {
        ((x) this.lifecycleOwnerState.getValue()).getLifecycle().c(this.lifecycleObserver);
        this.onDispose.invoke();
    }
}
