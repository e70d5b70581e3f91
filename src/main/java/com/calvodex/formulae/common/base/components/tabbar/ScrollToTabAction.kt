/*
 * Suspends while it animates the tab row's ScrollState toward a scroll value equal to targetIndex,
 * using TabRowScrollSpec.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.foundation.gestures.animateScrollBy

internal suspend fun ScrollToTabAction(tabData: ScrollableTabData, targetIndex: Int) {
    tabData.apply {
        // This is the distance from the current scroll value. For example, a value of 40 with
        // target 3 gives -37, which scrolls back.
        val offset =
            targetIndex - scrollState.value
        scrollState.animateScrollBy(
            value = offset.toFloat(),
            animationSpec = TabRowScrollSpec
        )
    }

}
