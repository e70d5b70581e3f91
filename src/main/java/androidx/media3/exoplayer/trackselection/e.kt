/*
 * Orders two values by one of six rules picked by a_4, and each branch casts both arguments to the
 * type it expects. Branch 0 ranks whole lists of j.h by their largest elements and their sizes. It
 * uses branch 1 of this same class to compare the two largest elements. Other branches delegate to
 * a static comparison method, order nullable longs with larger values first, or sort descending by
 * h.
 */
package androidx.media3.exoplayer.trackselection

import androidx.compose.ui.node.y

import com.google.common.collect.k0
import com.torsano.exoplayer2.z

import java.util.Collections

class e(val a_4: Int) : java.util.Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int =
        when (this.a_4) {
            0 -> { val list = lhs as List<Any?>; val list2 = rhs as List<Any?>
                // Collections.max throws NoSuchElementException for an empty list, so both lists
                // must hold at least one element. Each list's largest element is found again under
                // further comparators below.
                val lhsMax: j.h =
                    Collections.max(list, androidx.core.provider.d(2))
                        as j.h
                val rhsMax: j.h =
                    Collections.max(list2, y(1))
                        as j.h
                // The result is built in steps. It starts from comparing the two largest elements
                // with e(1), then takes the two list sizes, then the largest elements found under
                // l(1) and f(1), compared with g(1). Finally e() yields the int.
                com.google.common.collect.n.a
                    .f(
                        e(1)
                            .compare(lhsMax, rhsMax)
                    )
                    .a(list.size, list2.size)
                    .b(
                        Collections.max(list, androidx.compose.ui.text.android.l(1))
                            as j.h,
                        Collections.max(list2, f(1))
                            as j.h,
                        g(1)
                    )
                    .e()
            }
            1 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as j.h; @Suppress("NAME_SHADOWING") val rhs = rhs as j.h
                j.h.g(lhs, rhs)
            }
            2 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as com.facebook.internal.instrument.errorreport.a
                @Suppress("NAME_SHADOWING") val rhs = rhs as com.facebook.internal.instrument.errorreport.a
                // Larger values sort first; a missing value on the left sorts first, on the right last
                val lhsValue: Long? = lhs.c
                // When both values are null this still returns -1. With lhs.c of 10 and rhs.c of
                // 4, the 4 is less than 10, so the result is -1 and 10 sorts first.
                if (lhsValue == null) {
                    -1
                } else {
                    val longValue: Long = lhsValue
                    val rhsValue: Long? = rhs.c
                    if (rhsValue == null) {
                        1
                    } else {
                        val longValue2: Long = rhsValue
                        when {
                            longValue2 < longValue -> -1
                            longValue2 == longValue -> 0
                            else -> 1
                        }
                    }
                }
            }
            3 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as Int?; @Suppress("NAME_SHADOWING") val rhs = rhs as Int?
                val ordering: k0<Int> = com.google.android.exoplayer2.trackselection.d.j
                0
            }
            4 -> { @Suppress("NAME_SHADOWING") val lhs = lhs as com.google.android.exoplayer2.trackselection.d.h; @Suppress("NAME_SHADOWING") val rhs = rhs as com.google.android.exoplayer2.trackselection.d.h
                com.google.android.exoplayer2.trackselection.d.h.f(lhs, rhs)
            }
            else -> { @Suppress("NAME_SHADOWING") val lhs = lhs as z; @Suppress("NAME_SHADOWING") val rhs = rhs as z
                // Descending by h: an h of 3 on the left against 8 on the right gives 5, so the 8
                // sorts first.
                rhs.h -
                    lhs.h
            }
        }
}
