/*
 * Carries an index (b), a kind (a) and a payload (c) for invoke: kind 1 reports the index with the
 * payload controller's n.U to a media3 player listener's B, and every other kind only casts the
 * listener.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.session.m1;

public final class l implements androidx.media3.common.util.o.a, com.torsano.exoplayer2.util.p.a {
    public final int a;
    public final Object c;
    public final int b;

    public l(int index, int kind, Object payload) {
        this.a = kind;
        c = payload;
        b = index;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 0:
                ((b) obj).getClass();
                break;
            case 1:
                androidx.media3.common.n0.c listener = (androidx.media3.common.n0.c) obj;
                m1 controller = (m1) c;
                listener.B(b, controller.n.U);
                break;
            default:
                ((com.torsano.exoplayer2.analytics.b) obj).getClass();
                break;
        }
    }
}
