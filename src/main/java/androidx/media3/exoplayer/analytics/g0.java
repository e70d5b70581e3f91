/*
 * Captures an event time, a window index and a position in ms, and when invoked passes all three
 * to the listener's e callback.
 */
package androidx.media3.exoplayer.analytics;

public final class g0 implements androidx.media3.common.util.o.a {
  public final b.a a;
  public final int b;
  public final long c;

  // The last argument is accepted but not stored.
  public g0(b.a eventTime, int windowIndex, long positionMs, long ignored) {
    this.a = eventTime;
    this.b = windowIndex;
    this.c = positionMs;
  }

  @Override
  public final void invoke(Object listener) {
    ((b) listener).e(
        this.a, this.b, this.c);
  }
}
