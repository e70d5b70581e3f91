// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served by a reachable registry): the layout that lets
// an activity be closed by swiping from an edge. Here it keeps the chosen edge and edge size (no gesture handling).
package me.imid.swipebacklayout.lib

import android.content.Context
import android.widget.FrameLayout

class SwipeBackLayout(context: Context) : FrameLayout(context) {

    var trackingEdges = EDGE_LEFT
        private set
    var edgeSize = 0
        private set

    fun setEdgeTrackingEnabled(edgeFlags: Int) {
        trackingEdges = edgeFlags
    }

    fun setEdgeSize(size: Int) {
        edgeSize = size
    }

    companion object {
        const val EDGE_LEFT = 1
        const val EDGE_RIGHT = 2
        const val EDGE_BOTTOM = 8
    }
}
