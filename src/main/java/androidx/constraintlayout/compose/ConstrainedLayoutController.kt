/*
 * Applies constraint blocks to a state and records which child data it applied, so that b can tell
 * whether another pass is needed. a runs the scope's blocks, then hands ApplyConstraintsAction to
 * the observer with dirtyMarker, which sets dirty when called. The action records one entry per
 * measurable in children, and b compares that record with the next measurables.
 */
package androidx.constraintlayout.compose

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.r2
import androidx.compose.runtime.snapshots.z
import androidx.compose.ui.layout.f0

internal class ConstrainedLayoutController(val scope: q) : s, r2 {
    val observer = z(MainThreadRunner())
    var mainHandler: Handler? = null
    var dirty = true
    val children = ArrayList<p?>()

    override fun a(state: m0, measurables: List<f0>) {
        (scope.a as ArrayList<(m0) -> Unit>).forEach { it(state) }
        // Cleared first so that children holds only this pass's entries, in measurable order.
        children.clear()
        observer.c(Unit, dirtyMarker, ApplyConstraintsAction(measurables, state))
        // Cleared after the pass; a later dirtyMarker call sets it again and makes b return true.
        dirty = false
    }

    override fun b(measurables: List<f0>): Boolean {
        // A size mismatch means measurables were added or removed; for example, 3 measurables
        // against 2 recorded entries returns true.
        if (dirty || measurables.size != children.size) {
            return true
        }
        (0 until measurables.size).forEach {
            // Compared by index; a measurable without p data was recorded as null, so null against
            // null still matches.
            if ((measurables[it].c() as? p) != children[it]) {
                return true
            }
        }
        return false
    }

    override fun c() {
    }

    override fun d() {
        observer.e?.d()
        observer.a()
    }

    override fun f() {
        observer.d()
    }

    // Runs observer notifications on the main thread, posting them there when called from elsewhere.
    private inner class MainThreadRunner : (Any?) -> Unit {
        override fun invoke(command: Any?) {
            val block = command as () -> Unit
            // Off the main thread, the block is posted through a main-looper Handler that is
            // created on first use and reused afterwards.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                var handler = mainHandler
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                    mainHandler = handler
                }
                handler.post(androidx.compose.ui.platform.s(block, 1))
            } else {
                block()
            }
        }
    }

    val dirtyMarker = { _: Unit -> dirty = true }
    inner class ApplyConstraintsAction(private val measurables: List<f0>, private val state: m0) : () -> Unit {
        override fun invoke() {
            measurables.forEach { measurable ->
                val childData = measurable.c() as? p
                childData?.let {
                    val constrainScope = g(childData.a.a)
                    childData.b.invoke(constrainScope)
                    (constrainScope.b as ArrayList<(m0) -> Unit>).forEach { block -> block(state) }
                }
                // Null data is added too, which keeps indices aligned with the measurables for b.
                children.add(childData)
            }
        }
    }
}
