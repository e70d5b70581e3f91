/*
 * The kind code picks one of two invoke branches, each of which only casts the listener to b, so
 * any other listener type throws ClassCastException.
 */
package androidx.media3.exoplayer.analytics;

public final class k0 implements androidx.media3.common.util.o.a {
    public final int a;

    public k0(b.a eventTime, Exception error, int kind) {
        this.a = kind;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 0:
                ((b) obj).getClass();
                break;
            default:
                ((b) obj).getClass();
                break;
        }
    }
}
