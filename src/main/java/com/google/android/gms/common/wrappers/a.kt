/*
 * Holds static helpers that share no state except one cache. They pack two floats into a long,
 * open and close trace sections behind a guard on i0.a_4, check arguments, build a path string
 * from parallel arrays, cache an instant-app flag, merge TTML styles and format colours as rgba
 * strings. The Trace calls from g and k have to be balanced on the same thread. m keeps the only
 * mutable state, b and a_4, and is synchronized so that its check and update happen as one step.
 */
package com.google.android.gms.common.wrappers

import android.content.Context
import android.graphics.Color
import android.os.Trace

import androidx.appcompat.e
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.u1
import androidx.compose.ui.text.font.i0
import androidx.compose.ui.text.font.y
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.f
import androidx.compose.ui.unit.g

import com.google.android.gms.internal.measurement.bb
import com.google.android.gms.measurement.internal.v1
import com.google.android.gms.measurement.internal.y1
import com.google.gson.internal.j

import java.util.concurrent.ConcurrentHashMap

object a : v1, j {
    override fun a(): Any {
        val list = y1.a_4
        return bb.b_4.a().g()
    }

    /**
     * Each call returns a new, empty map, so no two callers ever share one.
     */
    override fun d(): Any = ConcurrentHashMap<Any, Any>()

    /**
     * m's cached flag; it stays null until m has finished a lookup.
     */
    @JvmField
    var b: Boolean? = null

    /**
     * The application context that b belongs to; m compares it by identity, not equality.
     */
    @JvmField
    var a_4: Context? = null

    /**
     * Points back to this same singleton.
     */
    @JvmField
    val c: a = this

    // Packs two floats into one long, the first in the high 32 bits.
    @JvmStatic
    fun b(x: Float, y: Float): Long {
        val high = x.toBits().toLong()
        // The mask keeps the sign extension of a negative y from spilling into the high half. For
        // example, b(1f, 2f) joins 0x3F800000 and 0x40000000 into 0x3F80000040000000.
        val packed = (y.toBits().toLong() and 0xffffffffL) or (high shl 32)
        val c = f.c
        return packed
    }

    // Packs two floats into one long, the first in the high 32 bits.
    @JvmStatic
    fun c(x: Float, y: Float): Long {
        val high = x.toBits().toLong()
        // Same packing as b.
        val packed = (y.toBits().toLong() and 0xffffffffL) or (high shl 32)
        val d = g.d
        return packed
    }

    @JvmStatic
    fun e(id: Int, weight: FontWeight): i0 {
        return i0(id, weight, 0, y(), 0)
    }

    @JvmStatic
    fun Modifier.f(value: Float): Modifier {
        val companion = u1.a_4
        // `then` places the new element after the receiver's existing modifiers.
        return then(androidx.compose.foundation.layout.h(value, false))
    }

    @JvmStatic
    fun g(sectionName: String) {
        // Sections are opened only when i0.a_4 is at least 18, the same guard k uses. A section
        // opened here must be closed by k on the same thread.
        if (androidx.media3.common.util.i0.a_4 >= 18) {
            Trace.beginSection(sectionName)
        }
    }

    @JvmStatic
    fun h(expression: Boolean) {
        if (!expression) {
            // The exception has no message.
            throw IllegalArgumentException()
        }
    }

    // Throws if any of the first `count` elements is null.
    @JvmStatic
    fun i(count: Int, array: Array<Any?>) {
        // count must not exceed array.size, and elements at or past count are not checked. For
        // example, i(2, arrayOf("a", null, null)) throws "at index 1".
        for (index in 0 until count) {
            if (array[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    @JvmStatic
    fun j(value: String): String {
        return e.f(".", value, ",.", value, " *")
    }

    @JvmStatic
    fun k() {
        if (androidx.media3.common.util.i0.a_4 >= 18) {
            Trace.endSection()
        }
    }

    // Builds a path such as "$.name[0]" from the first `depth` scopes.
    @JvmStatic
    fun l(depth: Int, scopes: IntArray, names: Array<String?>, indices: IntArray): String {
        val builder = androidx.appcompat.a.f('$')
        for (index in 0 until depth) {
            val scope = scopes[index]
            // Scopes 1 and 2 add an index, and 3 to 5 add a dot and a name. Any other scope adds
            // nothing. For "$.name[0]", scopes [3,1] take names[0]="name" and then indices[1]=0. A
            // null name leaves a bare dot, as in "$.".
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    builder.append('.')
                    val name = names[index]
                    if (name != null) {
                        builder.append(name)
                    }
                }
            } else {
                builder.append('[')
                builder.append(indices[index])
                builder.append(']')
            }
        }
        return builder.toString()
    }

    // Caches the instant-app flag for the last seen application context.
    @Synchronized
    @JvmStatic
    fun m(context: Context): Boolean {
        // Keying on the application context lets every context from the same app reuse one cached
        // answer.
        val applicationContext: Context = context.applicationContext
        if (a_4 != null && b != null && a_4 === applicationContext) {
            return b!!
        }
        // Clearing b first means that if the lookup throws, the next call asks again instead of
        // returning a stale value.
        this.b = null
        this.b = applicationContext.packageManager.isInstantApp
        this.a_4 = applicationContext
        return b!!
    }

    // Merges the styles referenced by `ids` into `style`, or into a new one when `style` is null.
    @JvmStatic
    fun n(
        style: androidx.media3.extractor.text.ttml.f?,
        ids: Array<String>?,
        styles: Map<*, *>,
    ): androidx.media3.extractor.text.ttml.f? {
        // With no style, a null ids gives null and an empty ids also falls through to null. One id
        // returns the stored style itself, which may be null if missing. Several ids are applied
        // in order to a new style.
        if (style == null) {
            if (ids == null) {
                return null
            }
            if (ids.size == 1) {
                return styles[ids[0]] as androidx.media3.extractor.text.ttml.f?
            }
            if (ids.size > 1) {
                val merged = androidx.media3.extractor.text.ttml.f()
                for (id in ids) {
                    merged.a(styles[id] as androidx.media3.extractor.text.ttml.f?)
                }
                return merged
            }
        } else {
            // With a style given, the referenced styles are applied into it, which changes the
            // caller's object.
            if (ids != null && ids.size == 1) {
                style.a(styles[ids[0]] as androidx.media3.extractor.text.ttml.f?)
                return style
            }
            if (ids != null && ids.size > 1) {
                for (id in ids) {
                    style.a(styles[id] as androidx.media3.extractor.text.ttml.f?)
                }
            }
        }
        return style
    }

    @JvmStatic
    fun o(color: Int): String {
        // Alpha is scaled to 0..1. For example, 0x80FF0000 gives red 255, green 0, blue 0 and
        // 128/255, formatted as 0.502.
        return androidx.media3.common.util.i0.m(
            "rgba(%d,%d,%d,%.3f)",
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.alpha(color) / 255.0,
        )
    }

    // Returns the value whose zero-based position equals `ordinal`, or 1 if none does.
    @JvmStatic
    fun p(ordinal: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        // Position is value minus one, so ordinals 0 to 5 map to 1 to 6. For example, p(3) is 4,
        // while p(6) or p(-1) finds no match and returns 1.
        for (index in 0 until 6) {
            val value = values[index]
            val position = value - 1
            if (value == 0) {
                throw NullPointerException()
            }
            if (position == ordinal) {
                return value
            }
        }
        return 1
    }

}
