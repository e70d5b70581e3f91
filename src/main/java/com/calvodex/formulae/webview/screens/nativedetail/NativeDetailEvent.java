/*
 * Declares one singleton subtype, Back, for the native detail screen, under a base that implements
 * ViewModelState.
 */
package com.calvodex.formulae.webview.screens.nativedetail;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class NativeDetailEvent implements ViewModelState {

    public static final class Back extends NativeDetailEvent {
        @NotNull
        public static final Back INSTANCE = new Back();
    }
}
