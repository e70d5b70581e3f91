/*
 * Stores only the first int and, on invoke, passes it to the listener's b(int), which is empty
 * unless overridden; both command sets and the event time are dropped.
 */
package androidx.media3.exoplayer.analytics;

public final class d implements androidx.media3.common.util.o.a {
    public final int a;

    public d(int index, androidx.media3.common.n0.d events, androidx.media3.common.n0.d availableCommands, b.a eventTime) {
        this.a = index;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.a;
        b listener2 = (b) listener;
        listener2.getClass();
        listener2.b(i);
    }
}
