/*
 * Rebuilds several player objects from saved Bundles, and also serves as a small callback for
 * other interfaces, with the constructor's kind choosing which behaviour a method takes. The
 * Bundle restorers read each field by key, fall back to defaults for missing entries and pass the
 * values to a constructor or builder. Nested objects are restored through their own creators
 * first. The flag callback f either reloads restrictive event-parameter rules from app settings
 * into two shared collections, or starts a periodic ANR check guarded so only the first enabling
 * call schedules it.
 */
package androidx.media3.common

import android.net.Uri
import android.os.Bundle
import androidx.media3.session.z4
import com.torsano.exoplayer2.f1
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * kind is fixed at construction. d_4, d_5, accept and f branch on it, while d, apply_2, c and e
 * behave the same for every kind.
 */
class x(val kind: Int) : j.a, androidx.media3.common.util.g, androidx.arch.core.util.a, com.facebook.internal.e.a, com.google.android.exoplayer2.f.a, com.google.android.exoplayer2.metadata.id3.g.a, com.google.android.gms.tasks.h, com.torsano.exoplayer2.h.a, com.torsano.exoplayer2.util.g, com.torsano.exoplayer2.upstream.cache.g {
    override fun d_4(bundle: Bundle): j {
        // f2 is null and is passed wherever an optional value is absent: the missing int beside
        // the byte array, a missing live configuration and the third builder argument.
        val f2 = null
        return when (kind) {
            0 -> {
                // The check requires the o0.a_4 entry to equal 0; a missing entry reads as -1 and
                // fails it.
                androidx.media3.common.util.a.b(bundle.getInt(o0.a_4, -1) == 0)
                // When the y.e flag is absent or false, the no-argument y is built and y.f is
                // never read.
                if (bundle.getBoolean(y.e, false)) {
                    y(bundle.getBoolean(y.f, false))
                } else {
                    y()
                }
            }
            1 -> {
                // Char sequences are copied unconditionally, so a missing key sets that builder
                // field to null.
                val builder = f0.a()
                    builder.a = bundle.getCharSequence(f0.l0)
                    builder.b = bundle.getCharSequence(f0.m0)
                    builder.c = bundle.getCharSequence(f0.n0)
                    builder.d = bundle.getCharSequence(f0.o0)
                    builder.e = bundle.getCharSequence(f0.p0)
                    builder.f = bundle.getCharSequence(f0.q0)
                    builder.g = bundle.getCharSequence(f0.r0)
                    // The byte array is passed together with the N0 int, or with null when N0 is
                    // absent.
                    builder.b(
                        bundle.getByteArray(f0.u0), if (bundle.containsKey(f0.N0)) bundle.getInt(f0.N0) else f2
                )
                builder.l = bundle.getParcelable<Uri>(f0.v0)
                builder.x = bundle.getCharSequence(f0.G0)
                builder.y = bundle.getCharSequence(f0.H0)
                builder.z = bundle.getCharSequence(f0.I0)
                builder.C = bundle.getCharSequence(f0.L0)
                builder.D = bundle.getCharSequence(f0.M0)
                builder.E = bundle.getCharSequence(f0.O0)
                builder.G = bundle.getBundle(f0.R0)
                // A nested o0 is restored only when its key is present and holds a non-null
                // Bundle; otherwise the builder keeps its current value.
                if (bundle.containsKey(f0.s0)) {
                    val mediaMetadataBundle = bundle.getBundle(f0.s0)
                    if (mediaMetadataBundle != null) {
                        builder.h = o0.b.d_4(mediaMetadataBundle) as o0
                    }
                }
                if (bundle.containsKey(f0.t0)) {
                    val mediaMetadataBundle = bundle.getBundle(f0.t0)
                    if (mediaMetadataBundle != null) {
                        builder.i = o0.b.d_4(mediaMetadataBundle) as o0
                    }
                }
                // Each int and boolean is guarded by containsKey because getInt and getBoolean
                // return 0 or false for a missing key, which would overwrite the builder's own
                // value.
                if (bundle.containsKey(f0.w0)) {
                    builder.m = bundle.getInt(f0.w0)
                }
                if (bundle.containsKey(f0.x0)) {
                    builder.n = bundle.getInt(f0.x0)
                }
                if (bundle.containsKey(f0.y0)) {
                    builder.o = bundle.getInt(f0.y0)
                }
                if (bundle.containsKey(f0.Q0)) {
                    builder.p = bundle.getBoolean(f0.Q0)
                }
                if (bundle.containsKey(f0.z0)) {
                    builder.q = bundle.getBoolean(f0.z0)
                }
                if (bundle.containsKey(f0.A0)) {
                    builder.r = bundle.getInt(f0.A0)
                }
                if (bundle.containsKey(f0.B0)) {
                    builder.s = bundle.getInt(f0.B0)
                }
                if (bundle.containsKey(f0.C0)) {
                    builder.t = bundle.getInt(f0.C0)
                }
                if (bundle.containsKey(f0.D0)) {
                    builder.u = bundle.getInt(f0.D0)
                }
                if (bundle.containsKey(f0.E0)) {
                    builder.v = bundle.getInt(f0.E0)
                }
                if (bundle.containsKey(f0.F0)) {
                    builder.w = bundle.getInt(f0.F0)
                }
                if (bundle.containsKey(f0.J0)) {
                    builder.A = bundle.getInt(f0.J0)
                }
                if (bundle.containsKey(f0.K0)) {
                    builder.B = bundle.getInt(f0.K0)
                }
                if (bundle.containsKey(f0.P0)) {
                    builder.F = bundle.getInt(f0.P0)
                }

                // The builder is read by the f0 constructor only after every field is set.
                f0(builder)
            }
            else -> {
                // Any other kind restores an s0.d window, and a missing media item Bundle falls
                // back to a0.g_3.
                val mediaItemBundle = bundle.getBundle(s0.d.W)
                val mediaItem =
                    if (mediaItemBundle != null) a0.n.d_4(mediaItemBundle) as a0 else a0.g_3
                // The three times and durationUs default to -9223372036854775807L when missing,
                // while defaultPositionUs, positionInFirstPeriodUs and both period indices default
                // to 0.
                val presentationStartTimeMs: Long = bundle.getLong(s0.d.X, -9223372036854775807L)
                val windowStartTimeMs: Long = bundle.getLong(s0.d.Y, -9223372036854775807L)
                val elapsedRealtimeEpochOffsetMs = bundle.getLong(s0.d.Z, -9223372036854775807L)
                val isSeekable = bundle.getBoolean(s0.d.a0_2, false)
                val isDynamic = bundle.getBoolean(s0.d.b0, false)
                val liveConfigurationBundle = bundle.getBundle(s0.d.c0)
                val liveConfiguration =
                    if (liveConfigurationBundle != null) a0.f.l.d_4(liveConfigurationBundle) as a0.f else f2
                val isPlaceholder = bundle.getBoolean(s0.d.d0, false)
                val defaultPositionUs: Long = bundle.getLong(s0.d.e0, 0)
                val durationUs: Long = bundle.getLong(s0.d.f0, -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(s0.d.g0, 0)
                val lastPeriodIndex = bundle.getInt(s0.d.h0, 0)
                val positionInFirstPeriodUs: Long = bundle.getLong(s0.d.i0_2, 0)
                val builder = s0.d()
                // All fields except the placeholder flag go through a single e call, with s0.d.U
                // first and null third. Many arguments share the Long or Boolean type, so their
                // order must match e's parameters exactly.
                builder.e(
                    s0.d.U,
                    mediaItem,
                    f2,
                    presentationStartTimeMs,
                    windowStartTimeMs,
                    elapsedRealtimeEpochOffsetMs,
                    isSeekable,
                    isDynamic,
                    liveConfiguration,
                    defaultPositionUs,
                    durationUs,
                    firstPeriodIndex,
                    lastPeriodIndex,
                    positionInFirstPeriodUs
                )
                // isPlaceholder is not an argument of e and is set on the field directly
                // afterwards.
                builder.l = isPlaceholder
                // The builder object itself is returned as the restored j.
                builder
            }
        }
    }

    override fun d_5(bundle: Bundle): com.google.android.exoplayer2.f {
        when (kind) {
            8 -> {
                // Kind 8 mirrors kind 0 of d_4, with keys from h0.a(0), h0.a(1) and h0.a(2). The
                // first must be 0, the second picks the constructor, and the third is read only
                // when the second is true.
                com.google.android.exoplayer2.util.a.b(bundle.getInt(com.google.android.exoplayer2.h0.a(0), -1) == 0)
                return if (bundle.getBoolean(com.google.android.exoplayer2.h0.a(1), false)) {
                    com.google.android.exoplayer2.h0(bundle.getBoolean(com.google.android.exoplayer2.h0.a(2), false))
                } else {
                    com.google.android.exoplayer2.h0()
                }
            }
            else -> {
                val emptyCueGroup = com.google.android.exoplayer2.text.c.b
                // The key is the index written in base 36, so 0 gives "0". A missing list yields
                // m0.e; otherwise util.b.a converts each Bundle through text.a.U.
                val cuesBundleList = bundle.getParcelableArrayList<Bundle>(0.toString(Character.MAX_RADIX))
                val cuesList =
                    if ((cuesBundleList == null)) com.google.common.collect.m0.e else com.google.android.exoplayer2.util.b.a(
                        com.google.android.exoplayer2.text.a.U,
                        cuesBundleList
                    )
                return com.google.android.exoplayer2.text.c(cuesList)
            }
        }
    }

    override fun d(bundle: Bundle): com.torsano.exoplayer2.h {
        f1.a_4
        // Windows come from key "0", periods from "1" and the shuffle order from "2", each made by
        // toString with radix 36. Windows and periods are rebuilt through f1.a with their own
        // creators, W and h.
        val windowCreator = f1.d.W
        val windows = f1.a(
            windowCreator,
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.g(bundle, 0.toString(Character.MAX_RADIX))
        )
        val periods = f1.a(
            f1.b.h,
            androidx.compose.runtime.external.kotlinx.collections.immutable.internal.c.g(bundle, 1.toString(Character.MAX_RADIX))
        )
        var shuffledWindowIndices: IntArray? = bundle.getIntArray(2.toString(Character.MAX_RADIX))
        // With 3 windows and no stored array, the order becomes [0, 1, 2]. A stored array is used
        // as it is, without comparing its length to windows.d.
        if (shuffledWindowIndices == null) {
            // Without stored indices the windows keep their natural order.
            val windowCount = windows.d
            shuffledWindowIndices = IntArray(windowCount)
            for (index in 0 until windowCount) {
                shuffledWindowIndices[index] = index
            }
        }
        return f1.c(windows, periods, shuffledWindowIndices)
    }


    override fun accept(o: Any?) {
        when (kind) {
            // Kind 3 calls z0 on a z4; for every other kind accept calls b on a drm f.a, so a
            // mismatched argument fails at the cast.
            3 -> (o as z4).z0()
        else -> {
                (o as com.torsano.exoplayer2.drm.f.a).b()
            }
        }
    }

    override fun apply_2(o: Any?): Any? {
        // For any kind, the argument must be an androidx.sqlite.db.a, and the result of its v0 is
        // returned.
        return (o as androidx.sqlite.db.a).v0()
    }

    override fun c(value: Any?): com.google.android.gms.tasks.i {
        val fetchResponse = value as com.google.firebase.remoteconfig.internal.f.a
        // Whatever the fetch response, the returned task is l.e(null).
        return com.google.android.gms.tasks.l.e(null)
    }

    override fun e(value1: Int, value2: Int, value3: Int, value4: Int, value5: Int): Boolean {
        // Returns false for every argument combination and kind.
        return false
    }

    override fun f(enabled: Boolean) {
        // Only kinds 5 and 6 have their own branch; every other kind runs the ANR branch.
        when (kind) {
            5 -> {
                com.facebook.l.a_4
            }
            6 -> {
                // Nothing happens when the flag is false, and rules already loaded stay as they
                // are.
                if (enabled) {
                    // Reload the restrictive event parameter rules from the app settings.
                    com.facebook.appevents.restrictivedatafilter.a.b = true
                    try {
                        com.facebook.internal.i.a_4
                        // Settings are looked up for the application id from l.b(), passing false.
                        // A null result or an empty l string leaves d and e untouched.
                        val f =
                            com.facebook.internal.i.f(
                                com.facebook.l.b(),
                                false
                            )
                        if (f != null) {
                            val restrictiveRules = f.l
                            if (!restrictiveRules.isNullOrEmpty()) {
                                val rulesJSON = JSONObject(restrictiveRules)
                                // Both collections are cleared before refilling, so rules dropped
                                // from settings disappear. The catch below swallows errors, so a
                                // JSON failure midway leaves them partly filled.
                                com.facebook.appevents.restrictivedatafilter.a.d.clear()
                                com.facebook.appevents.restrictivedatafilter.a.e.clear()
                                val ruleKeys = rulesJSON.keys()
                                while (ruleKeys.hasNext()) {
                                    val key = ruleKeys.next()
                                    val rule = rulesJSON.getJSONObject(key)
                                    if (rule != null) {
                                        val restrictiveParams =
                                            rule.optJSONObject("restrictive_param")
                                        val parameters = HashMap<String, String>()
                                        val restrictiveRule =
                                            com.facebook.appevents.restrictivedatafilter.a.a_2(
                                                key,
                                                parameters
                                            )
                                        // A rule joins d only if it has a restrictive_param
                                        // object, whose entries are copied as strings into b: for
                                        // {"card":"x"}, b maps card to x.
                                        if (restrictiveParams != null) {
                                            val paramKeys = restrictiveParams.keys()
                                            val restrictiveParam = HashMap<String, String>()
                                            while (paramKeys.hasNext()) {
                                                val paramKey = paramKeys.next()
                                                val paramValue =
                                                    restrictiveParams.optString(paramKey)
                                                if (paramValue != null) {
                                                    restrictiveParam[paramKey] = paramValue
                                                }
                                            }
                                            restrictiveRule.b = restrictiveParam
                                            com.facebook.appevents.restrictivedatafilter.a.d.add(
                                                restrictiveRule
                                            )
                                        }
                                        // Separately from d, a rule carrying process_event_name
                                        // adds its event name a to e, so one key can land in both,
                                        // either or neither.
                                        if (rule.has("process_event_name")) {
                                            com.facebook.appevents.restrictivedatafilter.a.e.add(
                                                restrictiveRule.a
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // The class lock and the atomic getAndSet together let only the first enabling
                // call schedule the check. Later calls, and any call with false, do nothing.
                if (enabled) {
                    // The ANR checker is started only once.
                    synchronized(com.facebook.internal.instrument.anrreport.b::class.java) {
                        if (!com.facebook.internal.instrument.anrreport.b.a.getAndSet(true)) {
                            com.facebook.l.a_4
                            // b.a() runs before scheduling only when h0.a() is true.
                            if (com.facebook.h0.a()) com.facebook.internal.instrument.anrreport.b.a()
                            // Task d runs at once, then again with 500 ms between the end of one
                            // run and the start of the next.
                            com.facebook.internal.instrument.anrreport.a.b.scheduleWithFixedDelay(
                                com.facebook.internal.instrument.anrreport.a.d,
                                0L,
                                500L,
                                TimeUnit.MILLISECONDS
                            )
                        }
                    }
                }
            }
        }

    }
}
