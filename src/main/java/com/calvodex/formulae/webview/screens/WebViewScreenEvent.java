/*
 * Declares the web view screen's two singleton subtypes, Initialize and Dismiss, under a base that
 * implements ViewModelState. Each subtype is meant to be used through its INSTANCE object.
 */
package com.calvodex.formulae.webview.screens;

import com.calvodex.formulae.common.base.viewmodel.ViewModelState;

import org.jetbrains.annotations.NotNull;

public abstract class WebViewScreenEvent implements ViewModelState {

    public static final class Dismiss extends WebViewScreenEvent {
        @NotNull
        public static final Dismiss INSTANCE = new Dismiss();
    }

    public static final class Initialize extends WebViewScreenEvent {
        @NotNull
        public static final Initialize INSTANCE = new Initialize();
    }
}
