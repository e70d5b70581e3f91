/*
 * Drives progress from a 20 ms ticker and a conflated pause-command channel, both created before
 * the constructor launches a timer loop on the scope with this instance. setPaused stores the flag
 * and sends it to that loop; advance rescales the timeline.
 */
package com.torsano.progress;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.math.MathKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.TickerChannelsKt;
import kotlinx.coroutines.channels.TickerMode;

import org.jetbrains.annotations.NotNull;

public final class TimedProgress extends Progress {
    @NotNull
    public final CoroutineScope scope;
    public final long timeoutMillis;

    @NotNull
    public final ReceiveChannel<Unit> signals;
    @NotNull
    public final Channel<Boolean> commands;

    public boolean isPaused = false;

    public TimedProgress(CoroutineScope scope) {
        this.scope = scope;
        timeoutMillis = 20L;
        signals = createTicker(scope);
        // Conflated, so only the latest pause state waits to be read; earlier unread commands are
        // overwritten.
        commands = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        // Launched last so the loop sees both channels already assigned.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (loopScope, continuation) -> TimerProgressLoopKt.timerProgressLoop(loopScope, this, continuation));
    }

    // Starts a producer on the scope's context that emits every 20 ms after an initial 20 ms delay.
    private static ReceiveChannel<Unit> createTicker(CoroutineScope scope) {
        return TickerChannelsKt.ticker(20L, 20L, scope.getCoroutineContext(), TickerMode.FIXED_PERIOD);
    }

    public final void setPaused(final boolean paused) {
        this.isPaused = paused;
        ChannelsKt.trySendBlocking(this.commands, paused);
    }

    public final void advance(final long time) {
        final float progress = getProgress();
        if (progress < 1) {
            // Keeps the current fraction p while making the remainder equal time: p 0.25 and time
            // 300 give full 400, elapsed 100, duration 400. Skipped once progress reaches 1, which
            // also avoids dividing by zero.
            final float fullDuration = time / (1 - progress);
            super.elapsed = MathKt.roundToLong(fullDuration - time);
            super.duration = MathKt.roundToLong(fullDuration);
        }
    }
}
