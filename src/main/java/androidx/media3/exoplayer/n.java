/*
 * Supplier chosen by kind. Each get with kind 0 builds a new k from the stored Context, and kind 1
 * a new exoplayer2 source.l with a fresh extractor.f. Any other kind returns the stored object
 * itself every time.
 */
package androidx.media3.exoplayer;

import android.content.Context;

public final class n implements com.google.common.base.l {
    public final int a;
    public final Object b;

    public n(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // com.google.common.base.l
    public final Object get() {
        switch (this.a) {
            case 0:
                Context context = (Context) this.b;
                return new k(context);
            case 1:
                Context factoryContext = (Context) this.b;
                return new com.google.android.exoplayer2.source.l(factoryContext, new com.google.android.exoplayer2.extractor.f());
            default:
                return (com.torsano.exoplayer2.trackselection.k) this.b;
        }
    }
}
