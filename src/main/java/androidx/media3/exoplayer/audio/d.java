/*
 * Runnable that passes a name and two long values to the listener's o callback. The order is c
 * first, d second and the name b last, which follows o's parameters rather than the constructor's.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.i0;

public final class d implements Runnable {
    public final h.a a;
    public final String b;
    public final long c;
    public final long d;

    public d(h.a eventDispatcher, String name, long elapsedMs, long byteCount) {
        this.a = eventDispatcher;
        this.b = name;
        this.c = elapsedMs;
        this.d = byteCount;
    }

    @Override
    public final void run() {
        h listener = this.a.b;
        int sdkLevel = i0.a_4;
        listener.o(this.c, this.d, this.b);
    }
}
