/*
 * Runnable that carries an int and two longs to one of two listeners, chosen by the type code that
 * the constructor takes last and stores in a.
 */
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.i0;

public final class g implements Runnable {
    public final int a;
    public final Object e;
    public final int b;
    public final long c;
    public final long d;

    public g(Object eventDispatcher, int index, long value, long extra, int type) {
        this.a = type;
        this.e = eventDispatcher;
        this.b = index;
        this.c = value;
        this.d = extra;
    }

    @Override
    public final void run() {
        switch (this.a) {
            // Type 0 treats e as an h.a and calls n. Every other type treats e as the other
            // dispatcher and calls z with the same three values, so e must match the type code or
            // the cast throws.
            case 0:
                h.a eventDispatcher = (h.a) this.e;
                h listener = eventDispatcher.b;
                int sdkLevel = i0.a_4;
                listener.n(this.b, this.c, this.d);
                return;
            default:
                com.torsano.exoplayer2.upstream.d.a.a_2.a_3 dispatcher = (com.torsano.exoplayer2.upstream.d.a.a_2.a_3) this.e;
                dispatcher.b.z(this.b, this.c, this.d);
                return;
        }
    }
}
