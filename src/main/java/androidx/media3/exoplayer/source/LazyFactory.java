/*
 * Builds an object on demand: kind 0 creates an instance of the held Class through its public
 * no-argument constructor and returns it as a v.a, and any other kind builds a trackselection d
 * from the held Context.
 */
package androidx.media3.exoplayer.source;

import android.content.Context;

public final class LazyFactory implements com.google.common.base.l {
    public final Object arg;
    public final int kind;

    public LazyFactory(Object obj, int kind) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object get() {
        Object newInstance;
        switch (this.kind) {
            case 0:
                Class cls = (Class) this.arg;
                try {
                    newInstance = cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                    return (v.a) newInstance;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            default:
                return new com.torsano.exoplayer2.trackselection.d((Context) this.arg);
        }
    }
}
