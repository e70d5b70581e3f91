/*
 * Set of optional listener callbacks, each an empty default so an implementer overrides only the
 * ones it needs. The nested class a pairs a Handler with a listener and posts counter events to it
 * on that handler.
 */
package androidx.media3.exoplayer.audio;

import android.os.Handler;

import androidx.media3.exoplayer.l0;

public interface h {
    default void G(androidx.media3.exoplayer.f decoderCounters) {
    }

    default void O(androidx.media3.common.v format, androidx.media3.exoplayer.g decoderReuseEvaluation) {
    }

    default void Q(androidx.media3.exoplayer.f decoderCounters) {
    }

    default void e(String str) {
    }

    default void g(boolean enabled) {
    }

    default void h(Exception exc) {
    }

    default void i(long timeUs) {
    }

    default void j(Exception exc) {
    }

    default void n(int index, long value, long extra) {
    }

    default void o(long initializedTimestampMs, long initializationDurationMs, String decoderName) {
    }

    final class a {
        public final Handler a;
        public final h b;

        public a(Handler handler, l0.b listener) {
            this.a = handler;
            // Stored as h, so l0.b must implement this interface.
            this.b = listener;
        }

        public final void a(androidx.media3.exoplayer.f decoderCounters) {
            // b() runs on the calling thread before anything is posted, even when there is no
            // handler to post to.
            decoderCounters.b();
            Handler handler = this.a;
            // With a null handler nothing is posted and the listener never receives these
            // counters.
            if (handler != null) {
                handler.post(new androidx.fragment.app.strictmode.c(this, 3, decoderCounters));
            }
        }
    }
}
