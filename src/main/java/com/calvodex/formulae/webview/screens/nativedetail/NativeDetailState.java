/*
 * Declares one singleton, Ready, for the native detail screen. It is a ViewModelEvent through its
 * base and also a ScopedViewModelEvent.
 */
package com.calvodex.formulae.webview.screens.nativedetail;

import com.calvodex.formulae.common.base.viewmodel.ScopedViewModelEvent;
import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;

public abstract class NativeDetailState implements ViewModelEvent {

    public static final class Ready extends NativeDetailState implements ScopedViewModelEvent {
        @NotNull
        public static final Ready INSTANCE = new Ready();
    }
}
