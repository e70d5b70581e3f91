/*
 * Measures a chain of nodes: measureChain runs o.b on the measurables, passes them to the next
 * node when that node is also chained, then calls postMeasure.
 */
package androidx.constraintlayout.compose

import androidx.compose.ui.layout.f0

internal interface ChainedLayoutNode : s {
    fun getNextNode(): s?
    override fun a(state: m0, measurables: List<f0>)
    abstract fun postMeasure(state: m0)

    object MeasureDispatch {
        @JvmStatic
        fun measureChain(node: ChainedLayoutNode, state: m0, measurables: List<f0>) {
            o.b(state, measurables)
            (node.getNextNode() as? ChainedLayoutNode)?.a(state, measurables)
            node.postMeasure(state)
        }
    }
}
