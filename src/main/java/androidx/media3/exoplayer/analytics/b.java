/*
 * Listener interface whose methods all default to empty bodies. It nests two value holders: a, an
 * immutable event-time snapshot with value equality, and b_2, which pairs a t with event times
 * keyed by the ints that t lists.
 */
package androidx.media3.exoplayer.analytics;

import android.util.SparseArray;

import androidx.media3.common.s0;
import androidx.media3.common.z0;

import java.util.Arrays;

public interface b {
    public static final class b_2 {
        public final SparseArray<a> b;
        public final androidx.media3.common.t a;

        /**
         * Copies only the keys that t yields for indices 0 to c()-1, in that order. For example,
         * if c() is 2 and b(0), b(1) are 4 and 7, the new array holds exactly entries 4 and 7,
         * whatever else eventTimes contains.
         */
        public b_2(androidx.media3.common.t trackGroups, SparseArray<a> eventTimes) {
            this.a = trackGroups;
            SparseArray<a> sparseArray = new SparseArray<>(trackGroups.c());
            for (int i = 0; i < trackGroups.c(); i++) {
                int eventTime = trackGroups.b(i);
                a eventTime2 = eventTimes.get(eventTime);
                // A key that t lists but eventTimes lacks gives null here, and getClass() then
                // throws NullPointerException, so the caller must supply every listed key.
                eventTime2.getClass();
                // SparseArray.append is cheapest when keys arrive in ascending order; for an
                // out-of-order key it falls back to a normal put.
                sparseArray.append(eventTime, eventTime2);
            }
            this.b = sparseArray;
        }

        /**
         * Answers from t's a_4 field, not from the event-time map b, so a type can report true
         * without any event time stored for it.
         */
        public boolean a(int trackType) {
            return this.a.a_4.get(trackType);
        }
    }

    /**
     * Immutable snapshot of ten constructor values: the real time, two timeline, window-index and
     * period-id sets, an event position, a playback position and a buffered duration.
     */
    public static final class a {
        public final long i;
        public final long e;
        public final androidx.media3.exoplayer.source.v.b d;
        public final s0 b;
        public final long a;
        public final long j;
        public final s0 f;
        public final androidx.media3.exoplayer.source.v.b h;
        public final int c;
        public final int g;

        public a(long realtimeMs, s0 timeline, int windowIndex, androidx.media3.exoplayer.source.v.b mediaPeriodId, long eventPositionMs, s0 currentTimeline, int currentWindowIndex, androidx.media3.exoplayer.source.v.b currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = eventPositionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = currentPlaybackPositionMs;
            this.j = totalBufferedDurationMs;
        }

        /**
         * Requires an exact class match and then compares the six primitive fields. The four
         * object fields go through the helper j; null or a different class gives false.
         */
        @Override
        public final boolean equals(Object o) {
            boolean z = true;
            if (this == o) {
                return true;
            }
            if (o != null) {
                if (a.class != o.getClass()) {
                    return false;
                }
                a eventTime = (a) o;
                if (this.a != eventTime.a || this.c != eventTime.c || this.e != eventTime.e || this.g != eventTime.g || this.i != eventTime.i || this.j != eventTime.j || !androidx.compose.ui.input.pointer.n.j(this.b, eventTime.b) || !androidx.compose.ui.input.pointer.n.j(this.d, eventTime.d) || !androidx.compose.ui.input.pointer.n.j(this.f, eventTime.f) || !androidx.compose.ui.input.pointer.n.j(this.h, eventTime.h)) {
                    return false;
                }
                return z;
            }
            return false;
        }

        /**
         * Hashes the same ten fields that equals compares, in constructor order, so equal
         * snapshots give equal hashes and work as hash-map keys.
         */
        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Object[]{Long.valueOf(this.a), this.b, Integer.valueOf(this.c), this.d, Long.valueOf(this.e), this.f, Integer.valueOf(this.g), this.h, Long.valueOf(this.i), Long.valueOf(this.j)});
        }
    }

    /**
     * Every listener method here is an empty default, so an implementer overrides only what it
     * needs; d.invoke reaches b(int) and e0 tag 4 reaches y.
     */
    default void P(androidx.media3.common.l0 value) {
    }

    default void a(a eventTime, androidx.media3.exoplayer.source.t loadData) {
    }

    default void b(int value) {
    }

    default void c(androidx.media3.common.n0 player, b_2 events) {
    }

    default void d(androidx.media3.exoplayer.source.t loadData) {
    }

    default void e(a eventTime, int count, long durationMs) {
    }

    default void s(androidx.media3.exoplayer.f decoderCounters) {
    }

    default void y(z0 videoSize) {
    }
}
