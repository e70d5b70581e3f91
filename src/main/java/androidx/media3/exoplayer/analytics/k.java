/*
 * Bundles a kind code (a_4), a captured target (b) and a payload (c) so one object can serve as a
 * callback for many interfaces from media3, ExoPlayer, the datatransport runtime and another
 * player package. Each callback casts b and c to the types it expects and forwards them, and only
 * accept, b and invoke branch on a_4. Both track-selection methods build one entry per track of a
 * group, and c first derives a pixel cap from the viewport.
 */
package androidx.media3.exoplayer.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.RemoteException;

import androidx.media3.common.t0;
import androidx.media3.common.u0;
import androidx.media3.common.v0;
import androidx.media3.session.a2;
import androidx.media3.session.m1;
import androidx.media3.session.t4;
import androidx.media3.session.v1;
import androidx.media3.session.z4;

import java.util.Iterator;
import java.util.List;

public final class k implements androidx.media3.common.util.o.a, androidx.media3.exoplayer.trackselection.j.g.a, m1.c,
        androidx.media3.common.util.g, com.google.android.datatransport.runtime.synchronization.b.a,
        com.google.android.datatransport.runtime.scheduling.persistence.n.a, com.google.android.exoplayer2.util.n.a,
        com.google.android.exoplayer2.trackselection.d.g.a, com.torsano.exoplayer2.util.p.a,
        com.torsano.exoplayer2.util.p.b {

    /**
     * Read only by accept, b and invoke; a value without its own case falls to the default branch.
     */
    public final int a_4;

    public final Object b, c;

    public k(Object target, int kind, Object payload) {
        this.a_4 = kind;
        b = target;
        c = payload;
    }

    /**
     * Builds one entry per track index, in index order, each with that track's supports value and
     * the captured text and parameters; a supports array shorter than group.a_4 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final com.google.common.collect.m0 a(int rendererIndex, t0 group, int[] supports) {
        androidx.media3.exoplayer.trackselection.j.c params = (androidx.media3.exoplayer.trackselection.j.c) b;
        String text = (String) c;
        com.google.common.collect.k0<Integer> ordering = androidx.media3.exoplayer.trackselection.j.j_2;
        com.google.common.collect.t.b listMarker = com.google.common.collect.t.b;
        com.google.common.collect.t.a builder = new com.google.common.collect.t.a<>();
        for (int index = 0; index < group.a_4; index++) {
            builder.c(new androidx.media3.exoplayer.trackselection.j.f(rendererIndex, group, index, params, supports[index], text));
        }
        return builder.f();
    }

    /**
     * Kind 4 forwards the update's d to the listener's V; any other kind rebinds the track
     * parameters' overrides to the owner's known groups before the parameters reach the
     * controller's F0.
     */
    @Override public final void accept(Object obj) {
        switch (this.a_4) {
            case 4:
                v1 session = (v1) b;
                v1.d update = (v1.d) c;
                androidx.media3.session.r.b listener = (androidx.media3.session.r.b) obj;
                androidx.media3.session.r unusedController = session.b_4;
                listener.V(update.d);
                break;
            default:
                t4 owner = (t4) b;
                v0 trackParams = (v0) c;
                z4 controller = (z4) obj;
                int ignoredH = t4.h;
                owner.getClass();
                // With no overrides the original parameters go to F0 unchanged.
                if (!trackParams.a0.isEmpty()) {
                    androidx.media3.common.v0.a rebuilt = trackParams.a().c();
                    Iterator iterator = trackParams.a0.i_4().p_3();
                    while (iterator.hasNext()) {
                        u0 override = (u0) iterator.next();
                        t0 group = override.a_4;
                        t0 known = (t0) owner.f.h.get(group.b);
                        // Overrides are re-pointed at the known group when the ids and lengths match.
                        if (known == null || override.a_4.a_4 != known.a_4) {
                            rebuilt.a(override);
                        } else {
                            rebuilt.a(new u0(known, override.b));
                        }
                    }
                    // Each override has gone to rebuilt.a exactly once, either rebound or as
                    // received.
                    trackParams = rebuilt.b();
                }
                controller.F0(trackParams);
                break;
        }
    }

    /**
     * Returns whether any event row exists for the captured context; if n.n gives no id, the
     * result is false and the events table is not queried.
     */
    @Override
    public final Object apply_2(Object obj) {
        com.google.android.datatransport.runtime.scheduling.persistence.n store = (com.google.android.datatransport.runtime.scheduling.persistence.n) b;
        com.google.android.datatransport.runtime.s context = (com.google.android.datatransport.runtime.s) c;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        com.google.android.datatransport.b encoding = com.google.android.datatransport.runtime.scheduling.persistence.n.f;
        store.getClass();
        Long contextId = com.google.android.datatransport.runtime.scheduling.persistence.n.n(database, context);
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first match, since only existence matters; the finally block closes
        // the cursor even if moveToNext throws.
        Cursor cursor = store.j().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
        try {
            boolean found = cursor.moveToNext();
            return Boolean.valueOf(found);
        } finally {
            cursor.close();
        }
    }

    /**
     * Both kinds reply with the sequence number unchanged and the controller's c_4; the default
     * converts each a0 item with a(true) in list order; a RemoteException from the callback
     * propagates.
     */
    @Override
    public final void b(androidx.media3.session.k callback, int sequence) throws RemoteException {
        switch (a_4) {
            case 2:
                m1 controller = (m1) b;
                androidx.media3.common.f0 data = (androidx.media3.common.f0) c;
                callback.r0(controller.c_4, sequence, data.r());
                break;
            default:
                m1 controller2 = (m1) b;
                List items = (List) c;
                a2 stub = controller2.c_4;
                com.google.common.collect.t.b listMarker = com.google.common.collect.t.b;
                com.google.common.collect.t.a builder = new com.google.common.collect.t.a<>();
                for (int i = 0; i < items.size(); i++) {
                    builder.c(((androidx.media3.common.a0) items.get(i)).a(true));
                }
                callback.q(stub, sequence, new androidx.media3.common.i(builder.f()));
                break;
        }
    }

    /**
     * A first pass sets the cap from formats of known positive size; a second pass builds one
     * entry per track carrying whether it is within the cap, plus the renderer's payload value and
     * the track's support value.
     */
    @Override
    public final com.google.common.collect.m0 c(int rendererIndex, com.google.android.exoplayer2.source.m0 group, int[] supports) {
        com.google.android.exoplayer2.trackselection.d.c params = (com.google.android.exoplayer2.trackselection.d.c) b;
        int[] rendererValues = (int[]) c;
        com.google.common.collect.k0<Integer> ordering = com.google.android.exoplayer2.trackselection.d.j;
        int rendererValue = rendererValues[rendererIndex];
        int viewportWidth = params.i;
        int viewportHeight = params.j;
        boolean allowRotation = params.k;
        // Smallest pixel count among formats that still cover 98% of the fitted viewport.
        int maxPixels = Integer.MAX_VALUE;
        // An unbounded viewport side (Integer.MAX_VALUE) leaves the cap unset, and then every
        // track counts as within it.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            for (int index = 0; index < group.a_4; index++) {
                com.google.android.exoplayer2.f0 format = group.d[index];
                int width = format.S;
                if (width > 0) {
                    int height = format.T;
                    if (height > 0) {
                        int frameWidth;
                        int frameHeight;
                        // Example: a 1080x1920 viewport and a 1920x1080 format differ in
                        // orientation, so with rotation allowed the frame becomes 1920 wide by
                        // 1080 high.
                        if (allowRotation && (width > height) != (viewportWidth > viewportHeight)) {
                            frameHeight = viewportWidth;
                            frameWidth = viewportHeight;
                        } else {
                            frameWidth = viewportWidth;
                            frameHeight = viewportHeight;
                        }
                        // Cross-multiplying compares aspect ratios without division: if
                        // width*frameHeight is at least height*frameWidth the format is relatively
                        // wider, so the frame width is kept and the height is derived.
                        int scaledWidth = width * frameHeight;
                        int scaledHeight = height * frameWidth;
                        Point point;
                        if (scaledWidth >= scaledHeight) {
                            int ignoredA = com.google.android.exoplayer2.util.g0.a_4;
                            int fitted = androidx.appcompat.a.d(scaledHeight, width, -1, width);
                            point = new Point(frameWidth, fitted);
                        } else {
                            int ignoredA = com.google.android.exoplayer2.util.g0.a_4;
                            int fitted = androidx.appcompat.a.d(scaledWidth, height, -1, height);
                            point = new Point(fitted, frameHeight);
                        }
                        int formatWidth = format.S;
                        int formatHeight = format.T;
                        int pixels = formatWidth * formatHeight;
                        // For a fitted width of 1920 the format must be at least (int)(1920*0.98f)
                        // = 1881 wide, so a 1280-wide format cannot set the cap.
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
            com.google.android.exoplayer2.f0 format = group.d[index];
            int width = format.S;
            int height;
            int pixels;
            if (width != -1 && (height = format.T) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            // With a cap of 2,073,600 pixels, 1280x720 (921,600) passes, 3840x2160 (8,294,400)
            // fails, and an unknown size (-1) fails.
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || (pixels != -1 && pixels <= maxPixels);
            builder.c(new com.google.android.exoplayer2.trackselection.d.h(rendererIndex, group, index, params, supports[index], rendererValue, withinLimit));
        }
        return builder.f();
    }

    /**
     * Delegates to G0 on the scheduler's c and returns its result as is.
     */
    @Override
    public final Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.i scheduler = (com.google.android.datatransport.runtime.scheduling.jobscheduling.i) b;
        com.google.android.datatransport.runtime.s context = (com.google.android.datatransport.runtime.s) c;
        return scheduler.c.G0(context);
    }

    /**
     * Each branch only casts the listener to the b type its kind expects, so any other listener
     * type throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.a_4) {
            case 0:
                ((b) obj).getClass();
                break;
            case 8:
                ((com.google.android.exoplayer2.analytics.b) obj).getClass();
                break;
            case 10:
                ((com.torsano.exoplayer2.analytics.b) obj).getClass();
                break;
            default:
                ((com.torsano.exoplayer2.analytics.b) obj).getClass();
                break;
        }
    }

    /**
     * Hands the listener the captured player and a b.b_2 built from the flags and the collector's
     * e.
     */
    @Override
    public final void k(Object obj, com.torsano.exoplayer2.util.k flags) {
        com.torsano.exoplayer2.analytics.o collector = (com.torsano.exoplayer2.analytics.o) b;
        com.torsano.exoplayer2.t0 player = (com.torsano.exoplayer2.t0) c;
        ((com.torsano.exoplayer2.analytics.b) obj).t(player, new com.torsano.exoplayer2.analytics.b.b_2(flags, collector.e));
    }
}
