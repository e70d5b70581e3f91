/*
 * Restores player, ad and session value objects from Android Bundles, and runs small callbacks on
 * sessions, database cursors, listeners and event settings, all through one class. The immutable
 * type code fixed in the constructor is the only instance state. Most methods branch on it, so an
 * instance must be built with the code that the method it will receive expects. Decoders read each
 * key with a default, decode nested bundles through other classes' static decoders, and substitute
 * shared defaults, null or empty arrays for missing parts before calling a constructor.
 */
package androidx.media3.common

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle

import androidx.media3.session.t4
import androidx.media3.session.u4
import androidx.media3.session.w2
import androidx.media3.session.z4

import com.torsano.exoplayer2.f1

import org.json.JSONArray
import org.json.JSONObject

/** Shared callback implementation; [type] selects which behaviour each method runs. */
class BundleCodec(@JvmField val type: Int) :
    j.a<j>,
    androidx.media3.extractor.metadata.id3.g.a,
    t4.d,
    androidx.media3.common.util.g<Any?>,
    t4.c,
    androidx.arch.core.util.a<Any?, Any?>,
    coil.c.b,
    com.facebook.internal.e.a,
    com.google.android.datatransport.runtime.scheduling.persistence.n.a<Any?, Any?>,
    com.google.android.exoplayer2.util.n.a<Any?>,
    com.google.android.exoplayer2.f.a<com.google.android.exoplayer2.f>,
    com.google.android.exoplayer2.util.f<Any?>,
    com.torsano.exoplayer2.h.a<com.torsano.exoplayer2.h>,
    com.torsano.exoplayer2.metadata.id3.g.a {

  /**
   * Codes 0 to 3 have their own branches and any other code falls to the last one. Each branch
   * reads only its own keys, so decoding a bundle under the wrong code yields defaults or a failed
   * non-null assertion.
   */
  override fun d_4(bundle: Bundle): j {
    return when(type) {
      0 -> {
        // Absent primitive keys read as 0 or false, so a bundle without a time or count still
        // decodes; missing arrays become zero-length arrays below rather than null.
        val timeUs = bundle.getLong(c.a.i)
        val count = bundle.getInt(c.a.j)
        val originalCount = bundle.getInt(c.a.p)
        val uriList = bundle.getParcelableArrayList<Uri>(c.a.k)
        val states = bundle.getIntArray(c.a.l)
        val durationsUs = bundle.getLongArray(c.a.m)
        val contentResumeOffsetUs = bundle.getLong(c.a.n)
        val isServerSideInserted = bundle.getBoolean(c.a.o)
        // States are passed before uris, the reverse of the read order; a null uri list becomes a
        // zero-length Uri array.
        c.a(
          timeUs,
          count,
          originalCount,
          states ?: IntArray(0),
          if (uriList == null) arrayOf<Uri>() else uriList.toTypedArray(),
          durationsUs ?: LongArray(0),
          contentResumeOffsetUs,
          isServerSideInserted
        )
      }
      1 -> {
        // getString with a default returns that default when the key is missing or mapped to null,
        // so the assertion cannot fail here.
        val mediaId = bundle.getString(a0.h_3, "")!!
        val liveBundle = bundle.getBundle(a0.i)
        // Each missing nested bundle is replaced by a shared default instance, except the local
        // configuration, which stays null.
        val liveConfiguration = if (liveBundle == null) a0.f.f else a0.f.l.d_4(liveBundle) as a0.f
        val metadataBundle = bundle.getBundle(a0.j)
        val mediaMetadata = if (metadataBundle == null) f0.k0 else f0.S0.d_4(metadataBundle) as f0
        val clippingBundle = bundle.getBundle(a0.k)
        val clippingProperties = if (clippingBundle == null) a0.d.m else a0.c.l.d_4(clippingBundle) as a0.d
        val requestBundle = bundle.getBundle(a0.l)
        val requestMetadata = if (requestBundle == null) a0.h.d else a0.h.h.d_4(requestBundle) as a0.h
        val localBundle = bundle.getBundle(a0.m)
        val localConfiguration = if (localBundle == null) null else a0.g.p.d_4(localBundle) as a0.g
        // Constructor order differs from read order: clipping properties second, live
        // configuration fourth.
        a0(mediaId, clippingProperties, localConfiguration, liveConfiguration, mediaMetadata, requestMetadata)
      }
      // The whole bundle goes to the constructor, which does its own reading.
      2 -> l0(bundle)
      3 -> {
        // Both keys are required here: a missing group bundle or index array throws at the
        // assertion instead of falling back to a default.
        val groupBundle = bundle.getBundle(u0.c)!!
        val trackGroup = t0.h.d_4(groupBundle) as t0
        val trackIndices = bundle.getIntArray(u0.d)!!
        u0(trackGroup, com.google.common.primitives.a.p(trackIndices))
      }
      else -> {
        val version = bundle.getInt(androidx.media3.session.e.f, 0)
        val interfaceVersion = bundle.getInt(androidx.media3.session.e.j, 0)
        val packageName = bundle.getString(androidx.media3.session.e.g)!!
        val pidKey = androidx.media3.session.e.h
        // getInt returns 0 for a missing key, so the key's presence is passed to a helper check
        // before the pid is read.
        androidx.media3.common.util.a.b(bundle.containsKey(pidKey))
        val pid = bundle.getInt(pidKey)
        val hints = bundle.getBundle(androidx.media3.session.e.i)
        // A missing hints bundle becomes Bundle.EMPTY, so the constructor never receives null
        // hints.
        androidx.media3.session.e(version, interfaceVersion, packageName, pid, hints ?: Bundle.EMPTY)
      }
    }
  }

  /**
   * Code 17 decodes the media item branch; every other code decodes the position branch.
   */
  override fun d_5(bundle: Bundle): com.google.android.exoplayer2.f {
    return when(type) {
      17 -> {
        val mediaId = bundle.getString(com.google.android.exoplayer2.k0.a(0), "")!!
        val liveBundle = bundle.getBundle(com.google.android.exoplayer2.k0.a(1))
        val liveConfiguration = if (liveBundle == null) com.google.android.exoplayer2.k0.e.f
          else com.google.android.exoplayer2.k0.e.g.d_5(liveBundle) as com.google.android.exoplayer2.k0.e
        val metadataBundle = bundle.getBundle(com.google.android.exoplayer2.k0.a(2))
        val mediaMetadata = if (metadataBundle == null) com.google.android.exoplayer2.l0.i0
          else com.google.android.exoplayer2.l0.j0.d_5(metadataBundle) as com.google.android.exoplayer2.l0
        val clippingBundle = bundle.getBundle(com.google.android.exoplayer2.k0.a(3))
        val clippingProperties = if (clippingBundle == null) com.google.android.exoplayer2.k0.c.g
          else com.google.android.exoplayer2.k0.b.f.d_5(clippingBundle) as com.google.android.exoplayer2.k0.c
        val requestBundle = bundle.getBundle(com.google.android.exoplayer2.k0.a(4))
        val requestMetadata = if (requestBundle == null) com.google.android.exoplayer2.k0.h.c
          else com.google.android.exoplayer2.k0.h.d.d_5(requestBundle) as com.google.android.exoplayer2.k0.h
        // The third constructor argument is always null here, unlike the code 1 decoder, which
        // passes a decoded local configuration.
        com.google.android.exoplayer2.k0(mediaId, clippingProperties, null, liveConfiguration, mediaMetadata, requestMetadata)
      }
      else -> {
        // Indices default to -1 and both positions to -9223372036854775807, one above
        // Long.MIN_VALUE, so a missing field stays distinct from a real index or position of 0.
        val mediaItemIndex = bundle.getInt(com.google.android.exoplayer2.x0.d.a(0), -1)
        val itemBundle = bundle.getBundle(com.google.android.exoplayer2.x0.d.a(1))
        val mediaItem = if (itemBundle == null) null
          else com.google.android.exoplayer2.k0.g.d_5(itemBundle) as com.google.android.exoplayer2.k0
        val periodIndex = bundle.getInt(com.google.android.exoplayer2.x0.d.a(2), -1)
        val positionMs = bundle.getLong(com.google.android.exoplayer2.x0.d.a(3), -9223372036854775807L)
        val contentPositionMs = bundle.getLong(com.google.android.exoplayer2.x0.d.a(4), -9223372036854775807L)
        val adGroupIndex = bundle.getInt(com.google.android.exoplayer2.x0.d.a(5), -1)
        val adIndexInAdGroup = bundle.getInt(com.google.android.exoplayer2.x0.d.a(6), -1)
        // The first and fourth arguments are always null; only the indices, item and positions
        // come from the bundle.
        com.google.android.exoplayer2.x0.d(null, mediaItemIndex, mediaItem, null, periodIndex, positionMs, contentPositionMs, adGroupIndex, adIndexInAdGroup)
      }
    }
  }

  override fun d(bundle: Bundle): com.torsano.exoplayer2.h {
    return when(type) {
      22 -> {
        // Keys are built by f1.d.b(1) to b(13). Booleans default to false, period indices and
        // offsets to 0, and times and duration to one above Long.MIN_VALUE.
        val itemBundle = bundle.getBundle(f1.d.b(1))
        val mediaItem = if (itemBundle != null) com.torsano.exoplayer2.f0.g.d(itemBundle) as com.torsano.exoplayer2.f0 else null
        val presentationStartTimeMs = bundle.getLong(f1.d.b(2), -9223372036854775807L)
        val windowStartTimeMs = bundle.getLong(f1.d.b(3), -9223372036854775807L)
        val elapsedRealtimeEpochOffsetMs = bundle.getLong(f1.d.b(4), -9223372036854775807L)
        val isSeekable = bundle.getBoolean(f1.d.b(5), false)
        val isDynamic = bundle.getBoolean(f1.d.b(6), false)
        val liveBundle = bundle.getBundle(f1.d.b(7))
        val liveConfiguration = if (liveBundle != null)
          com.torsano.exoplayer2.f0.e.g.d(liveBundle) as com.torsano.exoplayer2.f0.e else null
        val isPlaceholder = bundle.getBoolean(f1.d.b(8), false)
        val defaultPositionUs = bundle.getLong(f1.d.b(9), 0L)
        val durationUs = bundle.getLong(f1.d.b(10), -9223372036854775807L)
        val firstPeriodIndex = bundle.getInt(f1.d.b(11), 0)
        val lastPeriodIndex = bundle.getInt(f1.d.b(12), 0)
        val positionInFirstPeriodUs = bundle.getLong(f1.d.b(13), 0L)
        // A fresh object is filled through c rather than a constructor. isPlaceholder is not among
        // c's parameters, so it is assigned to field l once c has run.
        val window = f1.d()
        window.c(
          f1.d.U, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs,
          isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex,
          lastPeriodIndex, positionInFirstPeriodUs
        )
        window.l = isPlaceholder
        window
      }
      25 -> {
        val timeUs = bundle.getLong(com.torsano.exoplayer2.source.ads.a.a_2.b(0))
        // Unlike code 0, count defaults to -1 and no original count is read; missing uris, states
        // or durations become zero-length arrays.
        val count = bundle.getInt(com.torsano.exoplayer2.source.ads.a.a_2.b(1), -1)
        val uriList = bundle.getParcelableArrayList<Uri>(com.torsano.exoplayer2.source.ads.a.a_2.b(2))
        val stateArray = bundle.getIntArray(com.torsano.exoplayer2.source.ads.a.a_2.b(3))
        val durationArray = bundle.getLongArray(com.torsano.exoplayer2.source.ads.a.a_2.b(4))
        val contentResumeOffsetUs = bundle.getLong(com.torsano.exoplayer2.source.ads.a.a_2.b(5))
        val isServerSideInserted = bundle.getBoolean(com.torsano.exoplayer2.source.ads.a.a_2.b(6))
        val states = stateArray ?: IntArray(0)
        val uris = if (uriList == null) arrayOf<Uri>() else uriList.toTypedArray()
        val durationsUs = durationArray ?: LongArray(0)
        com.torsano.exoplayer2.source.ads.a.a_2(timeUs, count, states, uris, durationsUs, contentResumeOffsetUs, isServerSideInserted)
      }
      else -> {
        // Static read kept for its class initialisation.
        com.torsano.exoplayer2.video.b.f
        // Keys are base-36 strings of 0 to 3, which for single digits match decimal, so
        // Integer.toString(3, 36) is "3". The three ints default to -1 and the byte array to null.
        val colorSpace = bundle.getInt(Integer.toString(0, 36), -1)
        val colorRange = bundle.getInt(Integer.toString(1, 36), -1)
        val colorTransfer = bundle.getInt(Integer.toString(2, 36), -1)
        val staticInfo = bundle.getByteArray(Integer.toString(3, 36))
        // Arguments run space, static info, range, transfer, which is not the read order.
        com.torsano.exoplayer2.video.b(colorSpace, staticInfo, colorRange, colorTransfer)
      }
    }
  }

  /**
   * The value is cast to the class its code expects, so a value of another class throws
   * ClassCastException.
   */
  override fun accept(value: Any?) {
    when(type) {
      7 -> (value as z4).K()
      8 -> {
        val session = value as z4
        // t4.h is read and discarded before stop is called.
        t4.h
        session.stop()
      }
      19 -> (value as com.google.android.exoplayer2.drm.g.a).c()
      else -> (value as com.google.android.exoplayer2.source.e0.b).b.a()
    }
  }

  override fun apply_2(value: Any?): Any? {
    return when(type) {
      10 -> {
        // The cast still checks the argument's class even though code 10 always returns null.
        value as androidx.sqlite.db.a
        null
      }
      14 -> {
        val database = value as SQLiteDatabase
        com.google.android.datatransport.runtime.scheduling.persistence.n.f
        // The query yields each transport context with at least one event, once per context
        // because of distinct; the cursor and a d0(10) instance go to n.A, whose result is cast to
        // List.
        com.google.android.datatransport.runtime.scheduling.persistence.n.A(
          database.rawQuery(
            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>()
          ),
          d0(10)
        ) as List<*>
      }
      else -> {
        val cursor = value as Cursor
        com.google.android.datatransport.runtime.scheduling.persistence.n.f
        // Reads column 0 of the next row as a long; an empty or exhausted cursor returns null
        // instead of throwing.
        if (cursor.moveToNext()) cursor.getLong(0) else null
      }
    }
  }

  /**
   * Returns false for every version and id combination.
   */
  override fun e(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
    return false
  }

  /**
   * Code 12 only reads com.facebook.l.a_4; any other code does nothing unless enabled is true.
   */
  override fun f(enabled: Boolean) {
    when(type) {
      12 -> com.facebook.l.a_4
      else -> if (enabled) {
        // The flag is set before the lock, so it stays set even if loading settings fails below.
        com.facebook.appevents.eventdeactivation.a.b = true
        // The lock on a keeps the clear-and-refill of c from interleaving with other holders of
        // that lock.
        synchronized(com.facebook.appevents.eventdeactivation.a.a) {
          try {
            com.facebook.internal.i.a_4
            val settings = com.facebook.internal.i.f(com.facebook.l.b(), false)
            if (settings != null) {
              val restrictiveData = settings.l
              // Null or empty data leaves c and d untouched. For example,
              // {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["p"]}} adds e1 to d
              // and an entry for e2 with its parameter list to c.
              if (restrictiveData != null && restrictiveData.length > 0) {
                val json = JSONObject(restrictiveData)
                com.facebook.appevents.eventdeactivation.a.c.clear()
                val keys = json.keys()
                while (keys.hasNext()) {
                  val key = keys.next()
                  val eventJson = json.getJSONObject(key)
                  if (eventJson != null) {
                    // Deprecated events are recorded only in d and get no entry in c.
                    if (eventJson.optBoolean("is_deprecated_event")) {
                      com.facebook.appevents.eventdeactivation.a.d.add(key)
                      continue
                    }
                    val deprecatedParams: JSONArray? = eventJson.optJSONArray("deprecated_param")
                    // An entry starts with an empty parameter list, which is replaced only when
                    // deprecated_param is present, so an event with neither field still gets an
                    // entry with no parameters.
                    val deactivatedEvent = com.facebook.appevents.eventdeactivation.a.a_2(key, ArrayList())
                    if (deprecatedParams != null) {
                      deactivatedEvent.b = com.facebook.internal.u.e(deprecatedParams)
                    }
                    com.facebook.appevents.eventdeactivation.a.c.add(deactivatedEvent)
                  }
                }
              }
            }
          } catch (e: Exception) {
          }
        }
      }
    }
  }

  /**
   * Forwards the session and controller unchanged to u4.C for every type code.
   */
  override fun h(session: z4, controller: w2.f) {
    u4.C(session, controller)
  }

  /**
   * Ignores the type code: after reading y.n0_2, it passes the listener an m built from 2, an
   * e0(1) cause and 1003.
   */
  override fun invoke(value: Any?) {
    val listener = value as com.google.android.exoplayer2.x0.c
    com.google.android.exoplayer2.y.n0_2
    val cause = com.google.android.exoplayer2.e0(1)
    listener.S(com.google.android.exoplayer2.m(2, cause, 1003))
  }

  /**
   * For every type code, t4.h is read, then the items go to the session's J0 unchanged.
   */
  override fun j(session: z4, controller: w2.d, items: List<*>) {
    t4.h
    session.J0(items)
  }

}
