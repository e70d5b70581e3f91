/*
 * Bundles two stored values, b and c, with a case number a, so that one object can serve as
 * several unrelated callbacks; each override casts b and c to the types that callback needs. Only
 * invoke reads a. The file, accept, b and task-continuation overrides use b and c directly, so the
 * caller must pair the right objects with the callback it registers.
 */
package androidx.media3.common.util

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import androidx.media3.session.m1
import java.io.File

// Shared callback whose behaviour depends on the case number in [a].
class i0(@JvmField val b: Any?, @JvmField val a: Int, @JvmField val c: Any?) : androidx.media3.common.util.o.a<Any?>, m1.c, androidx.media3.common.util.g<Any?>, com.facebook.appevents.internal.h.a, com.google.android.exoplayer2.util.n.a<Any?>, com.google.android.gms.tasks.a<Any?, Any?>, com.torsano.exoplayer2.util.p.a<Any?> {
    /**
     * Puts the model from c and the given file on the holder in b before running its h callback,
     * so the callback sees both; a null h means nothing runs.
     */
    override fun a(file: File) {
        val slave = this.b as com.facebook.appevents.ml.c.b
        val model = this.c as com.facebook.appevents.ml.b?
        slave.g = model
        slave.f_3 = file
        slave.h?.run()
    }

    /**
     * U0 runs first and only then is the listener checked, so a null argument throws
     * NullPointerException after U0 has already been called.
     */
    override fun accept(p0: Any?) {
        val impl = this.b as m1
        val listener = p0 as androidx.media3.session.r.b?
        impl.U0()
        listener!!
    }

    @Throws(RemoteException::class)
    override fun b(controller: androidx.media3.session.k, seq: Int) {
        val impl = this.b as m1
        val item = this.c as androidx.media3.common.a0
        // The item is serialised with a(true) and sent along with c_4 and the sequence number; a
        // RemoteException from F propagates to the caller.
        controller.F(impl.c_4, seq, item.a(true))
    }

    override fun h(task: com.google.android.gms.tasks.i<Any?>): Any? {
        // Both context and intent may be null, but task.j() must hold an Int, or the cast throws.
        val context = this.b as Context?
        val intent = this.c as Intent?
        val code = task.j() as Int
        // Result code 402 triggers a second attempt through the messaging helper.
        if (code == 402) {
            // The retry's continuation runs on the calling thread through Runnable::run; every
            // code other than 402 returns the original task unchanged.
            return com.google.firebase.messaging.m.a(context, intent).f(Runnable::run, androidx.media3.common.d(19))
        }
        return task
    }

    override fun invoke(p0: Any?) {
        // Only case 2 does work, calling W with c and then b; the other cases just cast p0, so a
        // listener of the wrong type throws ClassCastException, and any unlisted number goes to
        // else.
        when (this.a) {
            0 -> {
                val listener = p0 as b
            }
            1 -> {
                val listener2 = p0 as b
            }
            2 -> {
                val item = this.b as androidx.media3.common.a0?
                val num = this.c as Int?
                (p0 as androidx.media3.common.n0.c).W(num, item)
            }
            6 -> {
                val listener3 = p0 as com.google.android.exoplayer2.analytics.b
            }
            7 -> {
                val listener4 = p0 as com.google.android.exoplayer2.analytics.b
            }
            9 -> {
                val listener5 = p0 as com.torsano.exoplayer2.analytics.b
            }
            10 -> {
                val listener6 = p0 as com.torsano.exoplayer2.analytics.b
            }
            else -> {
                val listener7 = p0 as com.torsano.exoplayer2.analytics.b
            }
        }
    }
}
