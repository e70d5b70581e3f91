/*
 * Keeps only the output object; invoke null-checks a b listener and ignores the event time and
 * timeMs passed in.
 */
package androidx.media3.exoplayer.analytics;

public final class c0 implements androidx.media3.common.util.o.a {
    public final Object a;

    public c0(b.a eventTime, Object output, long timeMs) {
        this.a = output;
    }

    @Override
    public final void invoke(Object listener) {
        ((b) listener).getClass();
    }
}
