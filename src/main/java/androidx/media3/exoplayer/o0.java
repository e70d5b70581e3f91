/*
 * Listener event carrying an int and a boolean, both handed to B on the listener. The kind picks
 * the listener type it is cast to: 0 for media3, 1 for exoplayer2, any other value for the third
 * type. A listener of the wrong type makes the cast throw ClassCastException.
 */
package androidx.media3.exoplayer;

public final class o0 implements androidx.media3.common.util.o.a, com.google.android.exoplayer2.util.n.a, com.torsano.exoplayer2.util.p.a {
    public final int a;
    public final boolean c;
    public final int b;

    /**
     * Parameters arrive as index, kind, flag; kind is stored in a and index in b.
     */
    public o0(int index, int kind, boolean flag) {
        this.a = kind;
        this.b = index;
        this.c = flag;
    }

    @Override // androidx.media3.common.util.o.a
    public final void invoke(Object obj) {
        switch (this.a) {
            case 0:
                int playbackState = this.b;
                boolean flag = this.c;
                ((androidx.media3.common.n0.c) obj).B(playbackState, flag);
                return;
            case 1:
                int legacyState = this.b;
                boolean legacyFlag = this.c;
                ((com.google.android.exoplayer2.x0.c) obj).B(legacyState, legacyFlag);
                return;
            default:
                int bundledState = this.b;
                boolean bundledFlag = this.c;
                ((com.torsano.exoplayer2.t0.c) obj).B(bundledState, bundledFlag);
                return;
        }
    }
}
