/*
 * Declares a callback interface with no bodies, so each implementer decides what every callback
 * does. It combines four inherited interfaces with its own methods. Those methods take decoder
 * counters, formats paired with a reuse evaluation, decoder names, counts with durations,
 * exceptions, and a player with its Looper.
 */
package androidx.media3.exoplayer.analytics;

import android.os.Looper;

public interface a extends androidx.media3.common.n0.c, androidx.media3.exoplayer.source.c0,
        androidx.media3.exoplayer.upstream.d.a, androidx.media3.exoplayer.drm.h {
    void A();

    void G(androidx.media3.exoplayer.f decoderCounters);

    void H(androidx.media3.exoplayer.f decoderCounters);

    void I(androidx.media3.common.v format, androidx.media3.exoplayer.g decoderReuseEvaluation);

    void O(androidx.media3.common.v format, androidx.media3.exoplayer.g decoderReuseEvaluation);

    void Q(androidx.media3.exoplayer.f decoderCounters);

    void R(p0 value);

    void a();

    void c(String decoderName);

    void d(int count, long durationMs);

    void e(String decoderName);

    void f(int count, long durationMs);

    void h(Exception exception);

    /**
     * Receives a list of the com.google.common.collect m0 type together with the media period id
     * it is reported for.
     */
    void h0(com.google.common.collect.m0 list, androidx.media3.exoplayer.source.v.b mediaPeriodId);

    void i(long value);

    void j(Exception exception);

    void k(Exception exception);

    void l(long timeMs, Object output);

    void m(long timestampMs, long durationMs, String decoderName);

    void n(int count, long durationMs, long elapsedMs);

    void n0(androidx.media3.common.n0 player, Looper looper);

    void o(long timestampMs, long durationMs, String decoderName);

    void s(androidx.media3.exoplayer.f decoderCounters);
}
