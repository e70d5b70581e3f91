/*
 * Abstract base for a player built around ExoPlayer. It owns state flows that callers can collect:
 * playback state, readiness, mute, error text and one-off events. It also declares the steps
 * subclasses implement, from attaching and loading through preparing and playing to release.
 * getDurationSeconds is its only concrete logic.
 */
package com.torsano.player;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Player {
    @NotNull
    public final MutableStateFlow errorMessage;
    @NotNull
    public final MutableStateFlow<Boolean> isMuted;
    @NotNull
    public final MutableStateFlow<Boolean> isReady;
    @NotNull
    public volatile String sourceUrl;
    @NotNull
    public final MutableStateFlow playbackState;
    @NotNull
    public final MutableSharedFlow events;
    
    public Player() {
        // A new player starts IDLE, not ready and not muted.
        this.playbackState = StateFlowKt.MutableStateFlow(Player.PlaybackState.IDLE);
        Boolean initial = Boolean.FALSE;
        this.isReady = StateFlowKt.MutableStateFlow(initial);
        this.isMuted = StateFlowKt.MutableStateFlow(initial);
        // The flow has no replay and one buffer slot with DROP_OLDEST, so emitting never suspends.
        // A newer event replaces an older one that is still pending. Collectors that subscribe
        // later miss earlier events.
        this.events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        // Starts as null, with no error text until one is set.
        this.errorMessage = StateFlowKt.MutableStateFlow(null);
        // Starts empty rather than null. It is volatile so a URL written on one thread is seen by
        // reads on other threads.
        this.sourceUrl = "";
    }
    
    @Nullable
    public abstract ExoPlayer getPlayer();
    
    /**
     * Returns whole seconds, truncated, so 12,999 ms gives 12. Returns null when there is no
     * ExoPlayer, and when its duration is C.TIME_UNSET, ExoPlayer's value for an unknown duration.
     */
    @Nullable
    public final Long getDurationSeconds() {
        com.google.android.exoplayer2.Player player = this.getPlayer();
        Long seconds = null;
        Long duration;
        if (player == null) {
            duration = null;
        }
        else {
            duration = player.getDuration();
        }
        // Both a missing duration and a known one enter this branch. Only TIME_UNSET skips to the
        // final null. A missing duration leaves seconds null, so it also yields null.
        if (duration == null || duration.longValue() != C.TIME_UNSET) {
            if (duration != null) {
                long millis = duration;
                seconds = millis / 1000;
            }
            return seconds;
        }
        return null;
    }
    
    /**
     * This is a Kotlin suspend function. The Continuation parameter and the Object return are how
     * suspension appears to Java callers.
     */
    @Nullable
    public abstract Object prepare(@NotNull final Function1<? super Float, Boolean> callback, @NotNull final Continuation<? super Unit> continuation);
    
    public abstract void attach(@Nullable final Context context, @NotNull final Function1<? super ViewGroup, Unit> onAttach);
    
    public abstract void load(@Nullable final String url);
    
    public abstract void playInView(@NotNull final String url, @NotNull final StyledPlayerView styledPlayerView, @NotNull final Function1<? super ViewGroup, Unit> onAttach);
    
    public abstract void reportError(final int code, @NotNull final String message);
    
    public abstract void setMuted(final boolean muted);
    
    public abstract void whenReady(@NotNull final Function0<Unit> action);
    
    public abstract void release();
    
    public enum PlaybackState {
        IDLE, 
        Started, 
        Paused, 
        BUFFERING,
        Ended;
    }
}
