/*
 * Acts as one adapter behind nine callback interfaces. Each instance keeps an integer code plus a
 * target and a payload object, and each callback casts those two objects to the types it needs, so
 * an instance works only through the callback whose types it was built with. The track-selection
 * callback derives a pixel cap from the selector's maximum size and returns one candidate per
 * track, each flagged by whether it fits that cap. Session callbacks forward metadata to a
 * controller or look up a queue item by media ID, invoke branches on the code to reach a listener,
 * i settles a task, and j passes a provider on to two others.
 */
package androidx.media3.exoplayer.analytics;

import android.graphics.Point;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;

import androidx.media3.common.s0;
import androidx.media3.common.t0;
import androidx.media3.session.l2;
import androidx.media3.session.m1;
import androidx.media3.session.o3;
import androidx.media3.session.t4;
import androidx.media3.session.v4;
import androidx.media3.session.w2;
import androidx.media3.session.z2;
import androidx.media3.session.z4;

import com.google.android.exoplayer2.u0;

public final class f
    implements androidx.media3.common.util.o.a,
        androidx.media3.exoplayer.trackselection.j.g.a,
        m1.c,
        o3.g,
        t4.e,
        com.google.android.exoplayer2.util.n.a,
        com.google.firebase.inject.a.a_2,
        com.google.android.datatransport.h,
        com.torsano.exoplayer2.util.p.a {
  public final int a_4;
  public final Object b;
  public final Object c;

  /**
   * The code is the middle argument, between target and payload, even though it is stored first.
   */
  public f(Object target, int actionType, Object payload) {
    this.a_4 = actionType;
    this.b = target;
    this.c = payload;
  }

  /**
   * Pixel cap: among formats of known size, it is the smallest pixel count of any format that
   * reaches at least 98% of its aspect-preserving fit inside the selector's bounds, in both
   * dimensions. If no format qualifies, or either bound is unset, the cap stays Integer.MAX_VALUE
   * and every track passes.
   */
  @Override
  public final com.google.common.collect.m0 a(
      int rendererIndex, t0 trackGroup, int[] formatSupport) {
    androidx.media3.exoplayer.trackselection.j.c selector =
        (androidx.media3.exoplayer.trackselection.j.c) b;
    int[] trackTypes = (int[]) c;
    com.google.common.collect.k0<Integer> VIDEO_INDICES =
        androidx.media3.exoplayer.trackselection.j.j_2;

    int trackType = trackTypes[rendererIndex];
    int maxW = selector.i;
    int maxH = selector.j;
    boolean orientationOpposite = selector.k;

    int maxPixels = Integer.MAX_VALUE;
    if (maxW != Integer.MAX_VALUE && maxH != Integer.MAX_VALUE) {
      for (int j = 0; j < trackGroup.a_4; j++) {
        androidx.media3.common.v format = trackGroup.d[j];
        int w = format.S;
        int h = format.T;
        if (w <= 0 || h <= 0) {
          continue;
        }
        boolean isLandscape = w > h;
        boolean isConstraintLandscape = maxW > maxH;
        int allowedMaxW = maxW;
        int allowedMaxH = maxH;
        // Example: bounds of 1920x1080 with a portrait 720x1280 format and the flag set give
        // bounds of 1080x1920, so the fit is measured in the format's own orientation.
        if (orientationOpposite && (isLandscape != isConstraintLandscape)) {
          allowedMaxW = maxH;
          allowedMaxH = maxW;
        }
        // Largest size within the allowed bounds that keeps the format's aspect ratio.
        Point scaled = (w * allowedMaxH >= h * allowedMaxW)
            ? new Point(
                allowedMaxW, androidx.appcompat.a.d(h * allowedMaxW, w, -1, w)
            )
            : new Point(
                androidx.appcompat.a.d(w * allowedMaxH, h, -1, h), allowedMaxH
            );

        int format2Pixels = format.S * format.T;
        // Example: 1280x720 against 1920x1080 takes the width-limited branch (1280*1080 equals
        // 720*1920), so scaled.x is 1920, and 1280 is below (int)(1920*0.98)=1881, so this format
        // does not set the cap.
        if (format.S >= (int) (scaled.x * 0.98F)
            && format.T >= (int) (scaled.y * 0.98F)
            && format2Pixels < maxPixels) {
          maxPixels = format2Pixels;
        }
      }
    }

    com.google.common.collect.t.a<androidx.media3.exoplayer.trackselection.j.h> candidates =
        new com.google.common.collect.t.a<>();
    for (int i = 0; i < trackGroup.a_4; i++) {
      androidx.media3.common.v format = trackGroup.d[i];
      // -1 marks an unknown dimension, while a zero dimension still yields a count of 0.
      int pixelCount =
          format.S != -1 && format.T != -1 ? format.S * format.T : -1;
      // Once a cap exists, formats of unknown size never count as within it.
      boolean withinMax = (maxPixels == Integer.MAX_VALUE) || (pixelCount != -1 && pixelCount <= maxPixels);
      // One candidate per track index, in order. formatSupport needs at least trackGroup.a_4
      // entries, or this throws ArrayIndexOutOfBoundsException.
      candidates.c(
          new androidx.media3.exoplayer.trackselection.j.h(
              rendererIndex, trackGroup, i, selector, formatSupport[i], trackType, withinMax));
    }
    return candidates.f();
  }

  @Override
  public final void b(androidx.media3.session.k controller, int seq) throws RemoteException {
    m1 binder = (m1) b;
    androidx.media3.common.m0 metadata = (androidx.media3.common.m0) c;
    controller.O(binder.c_4, seq, metadata.r());
  }

  /**
   * A null or empty media ID, or a player without command 17, leads to a logged warning. Otherwise
   * s0 is called with the index of the first timeline window whose media item ID equals the
   * description's ID.
   */
  @Override
  public final void d(w2.d controller) {
    o3 binder = (o3) b;
    MediaDescriptionCompat description = (MediaDescriptionCompat) c;
    int seq = o3.t_2;
    String id = description.a;
    String warning = null;
    if (TextUtils.isEmpty(id)) {
      warning = "onRemoveQueueItem(): Media ID shouldn't be null";
    } else {
      z4 player = binder.g.p_2;
      if (!player.T(17)) {
        warning = "Can't remove item by id without availabe COMMAND_GET_TIMELINE";
      } else {
        s0 timeline = player.F();
        s0.d window = new s0.d();
        // Only the first matching window is passed to s0, and later windows with the same ID are
        // left alone.
        for (int i = 0; i < timeline.w(); i++) {
          if (TextUtils.equals(timeline.u(i, window).c.a_4, id)) {
            player.s0(i);
            return;
          }
        }
        // When nothing matches, the method ends without a warning.
        return;
      }
    }
    androidx.media3.common.util.p.g("MediaSessionLegacyStub", warning);
  }

  @Override
  public final Object e(z2 controller, w2.d controllerInfo, int seq) {
    // This cast runs before the throw, so a controller that is not an l2 fails with
    // ClassCastException instead.
    l2 legacyController = (l2) controller;
    int sessionConstant = t4.h;
    // Always ends in a NullPointerException.
    throw null;
  }

  /**
   * A non-null error fails the task, and a null one completes it with the payload captured at
   * construction.
   */
  @Override
  public final void i(Exception error) {
    com.google.android.gms.tasks.j taskCompletionSource = (com.google.android.gms.tasks.j) b;
    com.google.firebase.crashlytics.internal.common.z result =
        (com.google.firebase.crashlytics.internal.common.z) c;
    if (error != null) {
      taskCompletionSource.b(error);
    } else {
      taskCompletionSource.c(result);
    }
  }

  /**
   * Most codes only cast the listener, which throws ClassCastException on a mismatched type and
   * calls nothing else, while codes 8 and 4 forward data. The default branch takes every code not
   * listed, such as 2, 3 or 5.
   */
  @Override
  public final void invoke(Object listener) {
    switch (a_4) {
      case 13:
        ((com.torsano.exoplayer2.analytics.b) listener).getClass();
        break;
      case 12:
        ((com.torsano.exoplayer2.analytics.b) listener).getClass();
        break;
      case 9:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 8:
        u0 playerPlayerError = (u0) c;
        ((com.google.android.exoplayer2.analytics.b) listener).a(playerPlayerError);
        break;
      case 7:
        ((com.google.android.exoplayer2.analytics.b) listener).getClass();
        break;
      case 4:
        v4 controller = (v4) b;
        Integer type = (Integer) c;
        androidx.media3.common.n0.c playerListener = (androidx.media3.common.n0.c) listener;
        boolean ve = controller.V;
        // The flag is read from the controller at call time, not at construction.
        playerListener.w(type, ve);
        break;
      case 1:
        ((b) listener).getClass();
        break;
      case 0:
        ((b) listener).getClass();
        break;
      default:
        ((com.torsano.exoplayer2.analytics.b) listener).getClass();
        break;
    }
  }

  /**
   * The same provider goes to the first stored provider and then to the second, so an exception
   * from the first stops the second.
   */
  @Override
  public final void j(com.google.firebase.inject.b provider) {
    com.google.firebase.inject.a.a_2 provider1 = (com.google.firebase.inject.a.a_2) b;
    com.google.firebase.inject.a.a_2 provider2 = (com.google.firebase.inject.a.a_2) c;
    provider1.j(provider);
    provider2.j(provider);
  }
}
