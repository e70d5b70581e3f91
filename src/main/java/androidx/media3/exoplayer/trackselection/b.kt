/*
 * Orders two values by one of six rules picked by the constructor argument a: values 0 to 4 each
 * pick their own branch, and any other value picks the last one. Each branch casts both arguments
 * to the one type it expects, so an instance must only compare elements of that type or the cast
 * throws ClassCastException. Most branches sort in descending order by putting rhs first.
 */
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.v

import com.google.android.exoplayer2.f0

import java.util.concurrent.atomic.AtomicBoolean

class b(val a: Int) : java.util.Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int =
        when (this.a) {
            // rhs.h minus lhs.h is negative when lhs has the larger h, so an h of 5 against 3
            // gives -2 and the 5 sorts first.
            0 ->
                (rhs as v).h -
                    (lhs as v).h
            1 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as com.facebook.internal.instrument.a; @Suppress("NAME_SHADOWING") val rhs = rhs as com.facebook.internal.instrument.a
                val atomicBoolean: AtomicBoolean = com.facebook.internal.instrument.anrreport.b.a
                // The order is whatever lhs.a returns when it compares its receiver with rhs.
                lhs.a(rhs)
            }
            2 -> { @Suppress("NAME_SHADOWING")
                val lhs = lhs as f0
                @Suppress("NAME_SHADOWING")
                val rhs = rhs as f0
                rhs.h -
                    lhs.h
            }
            3 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as com.torsano.exoplayer2.text.cea.b.a; @Suppress("NAME_SHADOWING") val rhs = rhs as com.torsano.exoplayer2.text.cea.b.a
                // The arguments are swapped so that larger b sorts first: a b of 7 on the left
                // against 2 on the right gives -1.
                Integer.compare(rhs.b, lhs.b)
            }
            4 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as com.torsano.exoplayer2.trackselection.d.h; @Suppress("NAME_SHADOWING") val rhs = rhs as com.torsano.exoplayer2.trackselection.d.h
                com.torsano.exoplayer2.trackselection.d.h.f(lhs, rhs)
            }
            else -> { @Suppress("NAME_SHADOWING") val lhs = lhs as com.torsano.exoplayer2.ui.f.b; @Suppress("NAME_SHADOWING") val rhs = rhs as com.torsano.exoplayer2.ui.f.b
                // Larger a sorts first, and c and then d break ties. Each tie-breaker also puts
                // rhs first, so the descending order holds on every key.
                var result: Int = Integer.compare(rhs.a, lhs.a)
                if (result == 0) {
                    result = rhs.c.compareTo(lhs.c)
                    if (result == 0) {
                        result = rhs.d.compareTo(lhs.d)
                    }
                }
                result
            }
        }
}
