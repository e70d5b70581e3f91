/*
 * Adapter over one code and two stored objects. b sends a surface to a controller along with the
 * binder's c_4, e hands a Bundle and a callback to the controller's i, execute passes a batch to
 * target1.c.m, and invoke only type-checks the listener.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.session.c5;
import androidx.media3.session.m1;
import androidx.media3.session.t4;
import androidx.media3.session.w2;
import androidx.media3.session.z2;

public final class j0
    implements androidx.media3.common.util.o.a,
        m1.c,
        t4.e,
        com.google.android.datatransport.runtime.synchronization.b.a,
        com.google.android.exoplayer2.util.n.a,
        com.torsano.exoplayer2.util.p.a {
  public final int a;
  public final Object b;
  public final Object c;

  public j0(Object target, int surfaceKind, Object payload) {
    this.a = surfaceKind;
    this.b = target;
    this.c = payload;
  }

  @Override
  public final void b(androidx.media3.session.k controller, int seq) throws RemoteException {
    m1 binder = (m1) b;
    Surface surface = (Surface) c;
    controller.m0(binder.c_4, seq, surface);
  }

  @Override
  public final Object e(z2 controller, w2.d controllerInfo, int seq) {
    c5 callback = (c5) b;
    Bundle args = (Bundle) c;
    int sessionConstant = t4.h;
    return controller.i(args, controllerInfo, callback);
  }

  /**
   * Any result of m is discarded, and execute always yields null.
   */
  @Override
  public final Object execute() {
    com.google.android.datatransport.runtime.scheduling.jobscheduling.i target1 =
        (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) b;
    Iterable batch = (Iterable) c;
    target1.c.m(batch);
    return null;
  }

  /**
   * Codes 0 and 1 expect this package's b, codes 5 to 7 expect the exoplayer2 analytics b, and
   * code 8 or any other code expects a third listener type. No method beyond getClass is called.
   */
  @Override
  public final void invoke(Object listener) {
    switch (a) {
      case 0:
        ((b) listener).getClass();
        break;
      case 1:
        ((b) listener).getClass();
        break;
      case 7:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 6:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 5:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 8:
        ((com.torsano.exoplayer2.analytics.b) listener).getClass();
        break;
      default:
        ((com.torsano.exoplayer2.analytics.b) listener).getClass();
        break;
    }
  }
}
