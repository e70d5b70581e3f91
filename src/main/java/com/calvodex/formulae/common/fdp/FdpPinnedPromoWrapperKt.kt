/*
 * Hosts a pinned promo widget inside a FrameLayout embedded in Compose. The layout is handed to
 * the pinned promo manager as the widget's parent view.
 */
package com.calvodex.formulae.common.fdp

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.pinnedpromo.FdpWidgetPinnedPromoManager

@Composable
fun FdpPinnedPromoWrapper(
    fdpWidgetData: FdpWidgetResult,
    lifecycleOwner: LifecycleOwner,
) {
    // The factory creates the empty container. The update block then passes it, the lifecycle
    // owner and the result to the manager, with 48 dp given as the bottom navigation height.
    AndroidView(
        factory = FrameLayoutFactory,
        update = { layout ->
            FdpWidgetPinnedPromoManager.startWithDelaySupport(
                parentView = layout,
                lifecycleOwner = lifecycleOwner,
                result = fdpWidgetData,
                bottomNavigationHeightDp = 48
            )
        }
    )
}
