/*
 * Runnable that delivers the captured boolean to the listener's g callback when run.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.i0;

public final class f implements Runnable {
    public final h.a a;
    public final boolean b;

    public f(h.a eventDispatcher, boolean enabled) {
        this.a = eventDispatcher;
        this.b = enabled;
    }

    @Override
    public final void run() {
        h listener = this.a.b;
        int sdkLevel = i0.a_4;
        listener.g(this.b);
    }
}
