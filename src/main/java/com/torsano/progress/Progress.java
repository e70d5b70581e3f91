/*
 * getProgress returns elapsed over duration, so 5 of 20 gives 0.25, and 0 when elapsed is negative
 * or duration is not positive.
 */
package com.torsano.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public abstract class Progress {
    public long duration;
    public long elapsed = 0;
    @Nullable
    public Function0<Unit> onFinished = null;

    public final float getProgress() {
        boolean inBounds = elapsed >= 0 && duration > 0;
        return inBounds ? (float) elapsed / duration : 0F;
    }
}
