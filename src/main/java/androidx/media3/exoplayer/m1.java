/*
 * Runnable that captures one load-error event and, when run, replays it to the p0 method of the
 * owning o1's h listener. The pair's first element is the window index already translated by
 * o1.a.b, and its second is the rewritten period id. Load info, load data, exception and cancel
 * flag pass through unchanged.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import androidx.media3.exoplayer.source.q;

import java.io.IOException;

public final class m1 implements Runnable {
    public final IOException e;
    public final o1.a a;
    public final q c;
    public final androidx.media3.exoplayer.source.t d;
    public final Pair b;
    public final boolean f;

    public m1(o1.a eventListener, Pair windowAndMediaPeriodId, q loadEventInfo, androidx.media3.exoplayer.source.t mediaLoadData, IOException error, boolean wasCanceled) {
        this.a = eventListener;
        this.b = windowAndMediaPeriodId;
        this.c = loadEventInfo;
        this.d = mediaLoadData;
        this.e = error;
        this.f = wasCanceled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        o1.a forwardingEventListener = this.a;
        Pair pair = this.b;
        forwardingEventListener.this$0.h.p0(((Integer) pair.first).intValue(), (androidx.media3.exoplayer.source.v.b) pair.second, this.c, this.d, this.e, this.f);
    }
}
