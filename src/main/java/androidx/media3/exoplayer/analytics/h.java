/*
 * Only the code matters when invoked: zero casts the listener to this package's b, any other value
 * casts it to the exoplayer2 analytics b, and nothing is called on it.
 */
package androidx.media3.exoplayer.analytics;

public final class h
    implements androidx.media3.common.util.o.a, com.google.android.exoplayer2.util.n.a {
  public final int a;
  public final Object b;

  public h(int ignored, int handlerKind, Object data) {
    this.a = handlerKind;
    this.b = data;
  }

  @Override
  public final void invoke(Object listener) {
    switch (a) {
      case 0:
        ((b) listener).getClass();
        break;
      default:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
    }
  }
}
