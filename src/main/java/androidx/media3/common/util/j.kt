/*
 * Groups small static helpers with an instance that fills several callback and factory roles. The
 * instance returns a fresh extractor array, passes decoder lookups through to p.e, and ignores
 * listener events. The companion's helpers either validate an Int, finish an exception label in a
 * caller's builder, or open a composite encoder.
 */
package androidx.media3.common.util

import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

class j(): androidx.media3.common.util.o.a<Any?>, androidx.media3.extractor.s, com.google.android.exoplayer2.mediacodec.o {
    companion object {
        // Passes the values 1 to 4 through and rejects everything else.
        @JvmStatic
        fun d(loadParams: Int): Int {
            if (loadParams == 1) {
                return 1
            }
            if (loadParams == 2) {
                return 2
            }
            if (loadParams == 3) {
                return 3
            }
            // Rejection uses NullPointerException: d(3) returns 3, while d(0) or d(5) throws.
            if (loadParams != 4) {
                throw NullPointerException()
            }
            return 4
        }

        @JvmStatic
        fun e(view: RecyclerView, builder: StringBuilder): String {
            // The caller's builder is changed in place, and its whole contents, not just the
            // label, are returned.
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        @JvmStatic
        fun f(encoder: Encoder, descriptor: SerialDescriptor, structureName: String?, descriptorName: String?, otherDescriptor: SerialDescriptor?): kotlinx.serialization.json.p {
            // The composite from encoder.c is returned as it is after both l.g calls;
            // structureName and otherDescriptor are used only in those calls.
            val composite = encoder.c(descriptor)
            kotlin.jvm.internal.l.g(structureName, composite)
            kotlin.jvm.internal.l.g(descriptorName, otherDescriptor)
            return composite
        }
    }

    /**
     * All four arguments are ignored, so this builds the same state as the no-argument
     * constructor.
     */
    constructor(time: b.a?, input: String?, percent: Long, width: Long) : this() {

    }

    override fun a_6(): Array<androidx.media3.extractor.n> {
        // Each call allocates a new one-element array holding a new ogg.c instance.
        return arrayOf<androidx.media3.extractor.n>(androidx.media3.extractor.ogg.c())
    }

    @Throws(com.google.android.exoplayer2.mediacodec.p.b::class)
    override fun c(mimeType: String?, requiresSecureDecoder: Boolean, requiresTunnelingDecoder: Boolean): List<*> {
        // The three arguments go to p.e unchanged, and a p.b exception propagates.
        return com.google.android.exoplayer2.mediacodec.p.e(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }

    override fun invoke(p1: Any?) {
        // Only casts the argument, so a value that is not a b throws ClassCastException; otherwise
        // nothing happens.
        val listener = p1 as b
    }
}
