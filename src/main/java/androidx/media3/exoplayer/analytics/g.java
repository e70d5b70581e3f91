/*
 * Adapter for six callback interfaces over one code and two stored objects, with each method
 * casting them to its own types. accept passes a connect request's field to a session listener,
 * and e and j wrap the event flags with the collector's stored value into an events object for the
 * listener. execute delegates a request to a scheduler's store, and invoke dispatches on the code.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.session.v1;

import com.google.android.exoplayer2.x0;

public final class g
    implements androidx.media3.common.util.o.b,
        androidx.media3.common.util.o.a,
        androidx.media3.common.util.g,
        com.google.android.datatransport.runtime.synchronization.b.a,
        com.google.android.exoplayer2.util.n.a,
        com.google.android.exoplayer2.util.n.b {
  public final int a;
  public final Object b;
  public final Object c;

  public g(Object source, int forwardKind, Object payload) {
    this.a = forwardKind;
    this.b = source;
    this.c = payload;
  }

  @Override
  public final void accept(Object listener) {
    v1 session = (v1) b;
    v1.d connectRequest = (v1.d) c;
    androidx.media3.session.r.b session2 = (androidx.media3.session.r.b) listener;
    androidx.media3.session.r impl = session.b_4;
    session2.V(connectRequest.d);
  }

  /**
   * The events object is built fresh on each call from the given flags and the value of
   * analyticsCollector.e at that moment.
   */
  @Override
  public final void e(Object listener, com.google.android.exoplayer2.util.j eventFlags) {
    com.google.android.exoplayer2.analytics.j analyticsCollector =
        (com.google.android.exoplayer2.analytics.j) b;
    x0 player = (x0) c;
    ((com.google.android.exoplayer2.analytics.b) listener)
        .d(player, new com.google.android.exoplayer2.analytics.b.b_2(eventFlags, analyticsCollector.e));
  }

  @Override
  public final Object execute() {
    com.google.android.datatransport.runtime.scheduling.jobscheduling.i target =
        (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) b;
    com.google.android.datatransport.runtime.s request = (com.google.android.datatransport.runtime.s) c;
    // Returns whatever target.c.x gives for the request, so any exception it throws reaches the
    // caller of execute.
    return target.c.x(request);
  }

  /**
   * Codes 7, 2 and 1 forward payload data, while code 5 and any unlisted code only cast the
   * listener to check its type.
   */
  @Override
  public final void invoke(Object listener) {
    switch (a) {
      case 7:
        com.google.android.exoplayer2.decoder.d counters = (com.google.android.exoplayer2.decoder.d) c;
        ((com.google.android.exoplayer2.analytics.b) listener).y(counters);
        break;
      case 5:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 2:
        b.a eventTime = (b.a) b;
        androidx.media3.exoplayer.source.t info = (androidx.media3.exoplayer.source.t) c;
        ((b) listener).a(eventTime, info);
        break;
      case 1:
        androidx.media3.exoplayer.f output = (androidx.media3.exoplayer.f) c;
        ((b) listener).s(output);
        break;
      default:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
    }
  }

  @Override
  public final void j(Object eventHandler, androidx.media3.common.t flags) {
    m0 collector = (m0) b;
    androidx.media3.common.n0 player = (androidx.media3.common.n0) c;
    ((b) eventHandler).c(player, new b.b_2(flags, collector.e));
  }
}
