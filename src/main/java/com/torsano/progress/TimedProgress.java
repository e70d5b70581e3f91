package com.torsano.progress;

import kotlin.Unit;
import kotlin.coroutines.e;
import kotlin.coroutines.f;
import kotlin.coroutines.h;

import kotlinx.coroutines.a1;
import kotlinx.coroutines.channels.c0;
import kotlinx.coroutines.channels.q;
import kotlinx.coroutines.channels.t;
import kotlinx.coroutines.f0;
import kotlinx.coroutines.m0;

import org.jetbrains.annotations.NotNull;

public final class TimedProgress extends Progress {
    @NotNull
    public final m0 scope;
    public final long timeoutMillis;

    @NotNull
    public final t<Unit> signals;
    @NotNull
    public final kotlinx.coroutines.channels.a commands;

    public boolean isPaused = false;

    /**
     * The fields are assigned before the loop is launched with this instance, so the loop never
     * sees them unset.
     */
    public TimedProgress(m0 scope) {
        this.scope = scope;
        // Matches the 20 ms period of the ticker.
        timeoutMillis = 20L;
        signals = createTicker(scope);
        commands = androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.c(-1, null, 6);
        kotlinx.coroutines.h.d(scope, null, 0, new TimerProgressLoop(this, null), 3);
    }

    // Starts a producer on the scope's context that emits every 20 ms after an initial 20 ms delay.
    private static t<Unit> createTicker(m0 scope) {
        f scopeContext = scope.g();
        f tickerContext = a1.b_4.plus(scopeContext);
        // Both the initial delay and the period are 20 ms.
        c0 tickerBlock = new c0(1, 20L, 20L, null);

        kotlinx.coroutines.channels.a channel = androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.c(0,
                kotlinx.coroutines.channels.f.SUSPEND, 4);

        f newContext = f0.a(h.a, tickerContext, true);
        kotlinx.coroutines.scheduling.c defaultDispatcher = a1.a;
        f producerContext = newContext != defaultDispatcher && newContext.get(e.a.a) == null
                ? newContext.plus(defaultDispatcher)
                : newContext;

        q<Unit> producer = new q<>(producerContext, channel);
        producer.C0(1, producer, tickerBlock);

        return producer;
    }

    /**
     * The field is updated before the flag is passed to commands. The loop and readers of isPaused
     * then agree on the state.
     */
    public final void setPaused(final boolean paused) {
        this.isPaused = paused;
        this.commands.m(paused);
    }

    /**
     * Stretches the timeline so that exactly time remains while the shown progress stays the same.
     * For example, elapsed 5 and duration 20 give 0.25. With time 30, fullDuration is 40, elapsed
     * becomes 10 and duration becomes 40, which is still 0.25.
     */
    public final void advance(final long time) {
        final float progress = getProgress();
        // At progress 1 or more the divisor would be zero or negative, so nothing is changed.
        if (progress < 1) {
            final float fullDuration = time / (1 - progress);
            // Both results are converted to long by androidx.fragment.a.h.
            super.elapsed = androidx.fragment.a.h(fullDuration - time);
            super.duration = androidx.fragment.a.h(fullDuration);
        }
    }
}
