/*
 * Listener-dispatch callback that stores only its type tag; the event time and the enabled flag
 * passed in are dropped. Each branch of invoke only null-checks the listener through its cast to
 * b.
 */
package androidx.media3.exoplayer.analytics;

public final class a0 implements androidx.media3.common.util.o.a {
    public final int a;

    public a0(b.a eventTime, boolean enabled, int type) {
        this.a = type;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.a) {
            case 0:
                ((b) listener).getClass();
                return;
            default:
                ((b) listener).getClass();
                return;
        }
    }
}
