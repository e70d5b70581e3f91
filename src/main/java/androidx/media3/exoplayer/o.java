/*
 * Supplier chosen by kind. Each get with kind 0 builds a new media3 source.n around the Context
 * with a fresh extractor.j, and kind 1 a new exoplayer2 trackselection.d. Any other kind hands
 * back the stored object unchanged.
 */
package androidx.media3.exoplayer;

import android.content.Context;

public final class o implements com.google.common.base.l {
    public final int a;
    public final Object b;

    public o(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.google.common.base.l
    public final Object get() {
        switch (this.a) {
            case 0:
                Context context = (Context) this.b;
                return new androidx.media3.exoplayer.source.n(context, new androidx.media3.extractor.j());
            case 1:
                Context selectorContext = (Context) this.b;
                return new com.google.android.exoplayer2.trackselection.d(selectorContext);
            default:
                return (com.torsano.exoplayer2.e0) this.b;
        }
    }
}
