/*
 * Like k, pairs a kind code (a_4) with a target (b_4) and a payload (c) so one object can act as a
 * track filter, a SQL step, session callbacks and analytics event dispatchers; only invoke
 * branches on a_4. Its a method applies the same two-pass viewport pixel cap as k.c to the other
 * player package's track groups. Its i method folds a session-info update into a controller's
 * state, parking the update while commands are pending and reporting to g1 which parts changed.
 */
package androidx.media3.exoplayer.analytics;

import android.graphics.Point;
import android.util.Pair;

import androidx.media3.session.a2;
import androidx.media3.session.m1;
import androidx.media3.session.o3;
import androidx.media3.session.u4;
import androidx.media3.session.v4;
import androidx.media3.session.w2;

public final class l0 implements androidx.media3.common.util.o.a, a2.a, o3.g, androidx.arch.core.util.a,
        com.google.android.exoplayer2.util.n.a, com.torsano.exoplayer2.util.p.a,
        com.torsano.exoplayer2.trackselection.d.g.a {
    public final int a_4;
    public final Object b_4, c;

    public l0(Object target, int kind, Object payload) {
        this.a_4 = kind;
        this.b_4 = target;
        this.c = payload;
    }

    /**
     * The first pass finds the cap from formats with positive sizes; the second emits one entry
     * per track, in index order, with its within-cap flag, the renderer's payload value and its
     * supports value.
     */
    @Override
    public final com.google.common.collect.m0 a(int rendererIndex, com.torsano.exoplayer2.source.b0 group, int[] supports) {
        com.torsano.exoplayer2.trackselection.d.c params = (com.torsano.exoplayer2.trackselection.d.c) b_4;
        int[] rendererValues = (int[]) c;
        com.google.common.collect.k0<Integer> ordering = com.torsano.exoplayer2.trackselection.d.j;
        int rendererValue = rendererValues[rendererIndex];
        int viewportWidth = params.i_3;
        int viewportHeight = params.j_2;
        boolean allowRotation = params.k;
        // Smallest pixel count among formats that still cover 98% of the fitted viewport.
        int maxPixels = Integer.MAX_VALUE;
        // The cap search runs only when both viewport sides are bounded; otherwise every track
        // counts as within.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int index = 0; index < group.a_4; index++) {
                com.torsano.exoplayer2.z format = group.d[index];
                int width = format.S;
                if (width > 0) {
                    int height = format.T;
                    if (height > 0) {
                        int frameWidth;
                        int frameHeight;
                        // Sides swap only when rotation is allowed and the format and viewport
                        // differ in orientation, so a 1920x1080 format in a 1080x1920 viewport is
                        // fitted to 1920x1080.
                        if (allowRotation && (width > height) != (viewportWidth > viewportHeight)) {
                            frameHeight = viewportWidth;
                            frameWidth = viewportHeight;
                        } else {
                            frameWidth = viewportWidth;
                            frameHeight = viewportHeight;
                        }
                        int scaledWidth = width * frameHeight;
                        int scaledHeight = height * frameWidth;
                        Point point;
                        // A wider or equal aspect keeps the frame width and derives the height;
                        // for example, 1280x720 against 1920x1080 gives 1,382,400 on both sides,
                        // so the width branch is taken.
                        if (scaledWidth >= scaledHeight) {
                            int ignoredA = com.torsano.exoplayer2.util.g0.a_4;
                            int fitted = androidx.appcompat.a.d(scaledHeight, width, -1, width);
                            point = new Point(frameWidth, fitted);
                        } else {
                            int ignoredA = com.torsano.exoplayer2.util.g0.a_4;
                            int fitted = androidx.appcompat.a.d(scaledWidth, height, -1, height);
                            point = new Point(fitted, frameHeight);
                        }
                        int formatWidth = format.S;
                        int formatHeight = format.T;
                        int pixels = formatWidth * formatHeight;
                        // Only formats reaching 98% of both fitted sides compete, such as at least
                        // 1881 wide against a fitted 1920, and the smallest area among them
                        // becomes the cap.
                        if (formatWidth >= ((int) (point.x * 0.98f)) && formatHeight >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                            maxPixels = pixels;
                        }
                    }
                }
            }
        }
        com.google.common.collect.t.b listMarker = com.google.common.collect.t.b;
        com.google.common.collect.t.a builder = new com.google.common.collect.t.a<>();
        for (int index = 0; index < group.a_4; index++) {
            com.torsano.exoplayer2.z format = group.d[index];
            int width = format.S;
            int height;
            int pixels;
            if (width != -1 && (height = format.T) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            // A track with an unknown side (-1) passes only when no cap was set.
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || (pixels != -1 && pixels <= maxPixels);
            builder.c(new com.torsano.exoplayer2.trackselection.d.h(rendererIndex, group, index, params, supports[index], rendererValue, withinLimit));
        }
        return builder.f();
    }

    /**
     * Passes the captured SQL and argument array to the database's T and returns null.
     */
    @Override
    public final Object apply_2(Object obj) {
        String sql = (String) b_4;
        Object[] args = (Object[]) c;
        ((androidx.sqlite.db.a) obj).T(sql, args);
        return null;
    }

    /**
     * Calls w2.a.e only when owner.g.p_2.V0 returns non-null; otherwise nothing happens.
     */
    @Override public final void d(w2.d controllerInfo) {
        o3 owner = (o3) b_4;
        if (owner.g.p_2.V0() != null) {
            owner.g.d.getClass();
            w2.a.e();
        }
    }

    /**
     * Applies the captured info and extras to the controller only when S returns true; a
     * previously parked y_2/z update is first merged with the incoming one through u4.B and the
     * controller's s.
     */
    @Override public final void i(m1 controller) {
        v4 info = (v4) b_4;
        v4.b extras = (v4.b) c;
        int ignoredC = a2.c;
        if (controller.S()) {
            v4 pendingInfo = controller.y_2;
            if (pendingInfo != null) {
                v4.b pendingExtras = controller.z;
                if (pendingExtras != null) {
                    Pair merged = u4.B(pendingInfo, pendingExtras, info, extras, controller.s);
                    info = (v4) merged.first;
                    extras = (v4.b) merged.second;
                }
            }
            // The parked fields are cleared before the pending check so that, whether the update
            // is parked again or applied, it is never merged twice.
            controller.y_2 = null;
            controller.z = null;
            // While commands are still pending, the update is held back for later merging.
            if (!controller.j_2.isEmpty()) {
                controller.y_2 = info;
                controller.z = extras;
                return;
            }
            v4 previous = controller.n;
            // Merging onto the previous state n with v4.b.c yields the new state, which is stored
            // before the change checks.
            v4 current = (v4) u4.B(previous, v4.b.c, info, extras, controller.s).first;
            controller.n = current;
            // Each reason is null when its part is unchanged; content compares the previous state
            // with the incoming info, while item, position and state compare the previous state
            // with the merged current.
            Integer contentReason = previous.d.equals(info.d) && previous.e_3.equals(info.e_3) ? null : Integer.valueOf(current.f);
            Integer itemReason = !androidx.media3.common.util.i0.a(previous.h(), current.h()) ? Integer.valueOf(current.b_4) : null;
            Integer positionReason = !previous.j.equals(current.j) ? Integer.valueOf(current.k) : null;
            Integer stateReason = previous.V != current.V ? Integer.valueOf(current.W) : null;
            controller.g1(previous, current, positionReason, stateReason, contentReason, itemReason);
        }
    }

    /**
     * Kinds 0 to 3, 7 and 8 only cast the listener; 9 passes the payload video size to s, 10
     * passes the event time and value to h, and any other kind passes the event time and error to
     * g.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.a_4) {
            case 0:
                ((b) obj).getClass();
                break;
            case 1:
                ((b) obj).getClass();
                break;
            case 2:
                ((b) obj).getClass();
                break;
            case 3:
                ((b) obj).getClass();
                break;
            case 7:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                break;
            case 8:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                break;
            case 9:
                com.google.android.exoplayer2.video.o videoSize = (com.google.android.exoplayer2.video.o) c;
                ((com.google.android.exoplayer2.analytics.b) obj).s(videoSize);
                int ignoredWidth = videoSize.a;
                break;
            case 10:
                com.torsano.exoplayer2.analytics.b.a eventTime = (com.torsano.exoplayer2.analytics.b.a) b_4;
                com.torsano.exoplayer2.q0 value = (com.torsano.exoplayer2.q0) c;
                ((com.torsano.exoplayer2.analytics.b) obj).h(eventTime, value);
                break;
            default:
                com.torsano.exoplayer2.analytics.b.a eventTime2 = (com.torsano.exoplayer2.analytics.b.a) b_4;
                Exception error = (Exception) c;
                ((com.torsano.exoplayer2.analytics.b) obj).g(eventTime2, error);
                break;
        }
    }
}
