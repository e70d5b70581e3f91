/*
 * Adapter over one code and two stored objects, with each callback casting them to its own types.
 * b sends a player's r() value to a controller, and c builds one track-selection candidate per
 * track tagged with a group ID. e runs a command through a core callback unless the controller
 * reports g(), and invoke dispatches on the code.
 */
package androidx.media3.exoplayer.analytics;

import android.os.RemoteException;

import androidx.media3.common.v0;
import androidx.media3.session.f5;
import androidx.media3.session.i4;
import androidx.media3.session.m1;
import androidx.media3.session.t4;
import androidx.media3.session.w2;
import androidx.media3.session.z2;

public final class i
    implements androidx.media3.common.util.o.a,
        m1.c,
        t4.e,
        com.google.android.exoplayer2.util.n.a,
        com.google.android.exoplayer2.trackselection.d.g.a,
        com.torsano.exoplayer2.util.p.a {
  public final int a;
  public final Object b;
  public final Object c;

  public i(Object target, int commandKind, Object payload) {
    this.a = commandKind;
    this.b = target;
    this.c = payload;
  }

  @Override
  public final void b(androidx.media3.session.k controller, int seq) throws RemoteException {
    m1 binder = (m1) b;
    v0 player = (v0) c;
    controller.S1(binder.c_4, seq, player.r());
  }

  /**
   * Unlike the media3 selector callback in f, no pixel cap is computed here. Each track gets a
   * candidate carrying the same group ID, in index order, and formatSupport needs one entry per
   * track.
   */
  @Override
  public final com.google.common.collect.m0 c(
      int rendererIndex, com.google.android.exoplayer2.source.m0 trackGroup, int[] formatSupport) {
    com.google.android.exoplayer2.trackselection.d.c selector =
        (com.google.android.exoplayer2.trackselection.d.c) b;
    String groupId = (String) c;
    com.google.common.collect.k0<Integer> VIDEO_INDICES =
        com.google.android.exoplayer2.trackselection.d.j;
    com.google.common.collect.t.a<com.google.android.exoplayer2.trackselection.d.f> candidates =
        new com.google.common.collect.t.a<>();
    for (int i = 0; i < trackGroup.a_4; i++) {
      candidates.c(
          new com.google.android.exoplayer2.trackselection.d.f(
              rendererIndex, trackGroup, i, selector, formatSupport[i], groupId));
    }
    return candidates.f();
  }

  /**
   * When g() is true, the command is skipped and an already completed future holding f5(-100) is
   * returned. Otherwise the core callback's result, which must be an n or the cast fails, is
   * chained through an i4 built with the legacy callback.
   */
  @Override
  public final Object e(z2 controller, w2.d controllerInfo, int seq) {
    t4.e coreCommandCallback = (t4.e) b;
    t4.d legacyCallback = (t4.d) c;
    return !controller.g()
        ? androidx.media3.common.util.i0.Q(
            (com.google.common.util.concurrent.n) coreCommandCallback.e(controller, controllerInfo, seq),
            new i4(0, controller, controllerInfo, legacyCallback))
        : com.google.common.util.concurrent.j.q(new f5(-100));
  }

  /**
   * Code 0 forwards a player error, and any code other than 0, 3, 4 and 6 forwards a video size,
   * while codes 3, 4 and 6 only cast the listener.
   */
  @Override
  public final void invoke(Object listener) {
    switch (a) {
      case 6:
        ((com.torsano.exoplayer2.analytics.b) listener).getClass();
        break;
      case 4:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 3:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 0:
        androidx.media3.common.l0 playerError = (androidx.media3.common.l0) c;
        ((b) listener).P(playerError);
        break;
      default:
        com.torsano.exoplayer2.video.q videoSize = (com.torsano.exoplayer2.video.q) c;
        ((com.torsano.exoplayer2.analytics.b) listener).y(videoSize);
        int firstValue = videoSize.a;
        break;
    }
  }
}
