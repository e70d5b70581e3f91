/*
 * Abstract holder with an empty companion singleton. It declares no methods of its own.
 */
package com.calvodex.formulae.webview_data.di;

import org.jetbrains.annotations.NotNull;

public abstract class WebViewDataModule {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
