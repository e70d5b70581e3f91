/*
 * Deferred callback that stores four untyped arguments and a kind, and casts them back by kind
 * when run. Kind 0 replays a load event to the b0 method of the owning o1's h listener. Any other
 * kind runs the session connect step and publishes its result through an AtomicReference before
 * calling b on the condition object.
 */
package androidx.media3.exoplayer;

import android.util.Pair;

import androidx.media3.exoplayer.source.q;
import androidx.media3.session.u3;
import androidx.media3.session.w2;
import androidx.media3.session.z2;

import java.util.concurrent.atomic.AtomicReference;

public final class k1 implements Runnable {
    public final int a_4;
    public final Object b;
    public final Object c;
    public final Object e;
    public final Object d;

    /**
     * Argument order differs from field order: item goes to d and extra to e, and run reads them
     * back the same way.
     */
    public k1(Object owner, Object payload, Object item, Object extra, int kind) {
        this.a_4 = kind;
        this.b = owner;
        this.c = payload;
        this.d = item;
        this.e = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a_4) {
            case 0:
                o1.a forwardingEventListener = (o1.a) this.b;
                Pair pair = (Pair) this.c;
                q loadEventInfo = (q) this.d;
                androidx.media3.exoplayer.source.t mediaLoadData = (androidx.media3.exoplayer.source.t) this.e;
                forwardingEventListener.this$0.h.b0(((Integer) pair.first).intValue(), (androidx.media3.exoplayer.source.v.b) pair.second, loadEventInfo, mediaLoadData);
                return;
            default:
                u3 connector = (u3) this.b;
                AtomicReference resultRef = (AtomicReference) this.c;
                w2.d controller = (w2.d) this.d;
                androidx.media3.common.util.f condition = (androidx.media3.common.util.f) this.e;
                z2 session = connector.j;
                w2.b result = session.d.f(session.j_2, controller);
                androidx.media3.common.util.a.e(result, "Callback.onConnect must return non-null future");
                // The result is stored before b is called, so it is already in resultRef by the
                // time b runs.
                resultRef.set(result);
                condition.b();
                return;
        }
    }
}
