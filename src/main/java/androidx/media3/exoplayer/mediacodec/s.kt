/*
 * Supplies a mapping function, a factory for one extractor, and two static helpers for string
 * building and a zero check.
 */
package androidx.media3.exoplayer.mediacodec

import androidx.media3.extractor.ts.y

class s : androidx.media3.extractor.s, com.google.common.base.d<Any?, Any?> {

  override fun apply(input: Any?): Any {
    return com.google.android.exoplayer2.analytics.j(input as com.google.android.exoplayer2.util.c?)
  }

  override fun a_6(): Array<androidx.media3.extractor.n> {
    // A new y is built on each call, so no two calls return the same instance.
    val extractor = y()
    return arrayOf<androidx.media3.extractor.n>(extractor)
  }

  companion object {
    @JvmStatic
    fun c(prefix: String?, number: Int): StringBuilder {
      // For ("id", 3) this yields "id3"; a null prefix appends the text "null".
      return StringBuilder().append(prefix).append(number)
    }

    // throws a NullPointerException for the named value when the flag is 0
    @JvmStatic
    fun d(name: String?, value: Int) {
      if (value == 0) {
        val exception = NullPointerException(kotlin.jvm.internal.l.j(name))
        kotlin.jvm.internal.l.l(kotlin.jvm.internal.l::class.java.name, exception)
        throw exception
      }
    }
  }
}
