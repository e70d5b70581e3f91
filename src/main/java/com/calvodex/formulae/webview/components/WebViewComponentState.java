package com.calvodex.formulae.webview.components;

import androidx.compose.runtime.c3;
import androidx.compose.runtime.snapshots.v;
import androidx.compose.runtime.u1;

import org.jetbrains.annotations.NotNull;

/**
 * Observable state for one web view, seeded from a URL source.
 */
public final class WebViewComponentState {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final u1 canGoBack;
    @NotNull
    public final u1 errorMessage;
    @NotNull
    public final v<WebViewHistoryEntry> navigationHistory;
    @NotNull
    public final u1 pendingRequest;
    @NotNull
    public final u1 pageTitle;
    @NotNull
    public final u1 loadState;
    @NotNull
    public final u1 state;
    @NotNull
    public final u1 isFullscreen;

    public static final class Companion {
    }

    /**
     * Starts idle, with no title, error or pending request, not fullscreen, and unable to go back.
     */
    public WebViewComponentState(@NotNull WebViewSource.UrlSource urlSource) {
        this.state = c3.e(urlSource);
        this.loadState = c3.e(WebViewLoadState.Idle.INSTANCE);
        this.pageTitle = c3.e(null);
        this.errorMessage = c3.e(null);
        this.navigationHistory = new v<>();
        Boolean initialFlag = Boolean.FALSE;
        this.canGoBack = c3.e(initialFlag);
        this.pendingRequest = c3.e(null);
        this.isFullscreen = c3.e(initialFlag);
    }

    @NotNull
    public final WebViewSource getState() {
        // Unchecked cast, so every write to state must store a WebViewSource.
        return (WebViewSource) this.state.getValue();
    }
}
