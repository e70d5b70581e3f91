/*
 * Bundles a tab row's scroll state and coroutine scope, plus a mutable previousIndex that stays
 * null until it is set.
 */
package com.calvodex.formulae.common.base.components.tabbar

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollableTabData(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    var previousIndex: Int? = null
}
