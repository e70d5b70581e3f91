/*
 * Holds the Compose snapshot state for one web view component: the current source, the load state,
 * the title, the history list, and the back and fullscreen flags. Each single value is a
 * MutableState created with structural equality, so writing a value equal to the current one does
 * not notify readers. Composables read these fields and recompose when they change. getState
 * unwraps the current source.
 */
package com.calvodex.formulae.webview.components;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.calvodex.formulae.common_domain.ErrorType;

import org.jetbrains.annotations.NotNull;

public final class WebViewComponentState {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public final MutableState<Boolean> canGoBack;
    @NotNull
    public final MutableState<Bitmap> errorMessage;
    @NotNull
    public final SnapshotStateList<WebViewHistoryEntry> navigationHistory;
    @NotNull
    public final MutableState<ErrorType> pendingRequest;
    @NotNull
    public final MutableState<String> pageTitle;
    @NotNull
    public final MutableState<WebViewLoadState> loadState;
    @NotNull
    public final MutableState<WebViewSource> state;
    @NotNull
    public final MutableState<Boolean> isFullscreen;

    public static final class Companion {
    }

    /**
     * Starts with the given URL as source, Idle as load state, null title, errorMessage and
     * pendingRequest, an empty history, and both boolean flags false.
     */
    public WebViewComponentState(@NotNull WebViewSource.Url urlSource) {
        this.state = SnapshotStateKt.mutableStateOf(urlSource, SnapshotStateKt.structuralEqualityPolicy());
        this.loadState = SnapshotStateKt.mutableStateOf(WebViewLoadState.Idle.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
        this.pageTitle = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.errorMessage = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.navigationHistory = new SnapshotStateList<>();
        // One boxed FALSE seeds both canGoBack and isFullscreen. Boolean values are immutable, so
        // the two states still change independently.
        Boolean initialFlag = Boolean.FALSE;
        this.canGoBack = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
        this.pendingRequest = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        this.isFullscreen = SnapshotStateKt.mutableStateOf(initialFlag, SnapshotStateKt.structuralEqualityPolicy());
    }

    @NotNull
    public final WebViewSource getState() {
        // Returns whatever source was last written to state, which is the constructor's URL until
        // something replaces it.
        return (WebViewSource) this.state.getValue();
    }
}
