/*
 * Runnable that, when run, hands the captured time value to the listener's i callback, reading the
 * listener from the dispatcher at that moment.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.i0;

public final class c implements Runnable {
    public final h.a a;
    public final long b;

    public c(h.a eventDispatcher, long timeUs) {
        this.a = eventDispatcher;
        this.b = timeUs;
    }

    @Override
    public final void run() {
        h listener = this.a.b;
        int sdkLevel = i0.a_4;
        listener.i(this.b);
    }
}
