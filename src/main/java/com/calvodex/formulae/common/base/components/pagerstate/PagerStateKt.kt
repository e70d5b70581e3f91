/*
 * Keeps one ResizablePagerState across recompositions and builds a new one only when initialPage
 * changes.
 */
@file:JvmName("PagerStateKt")

package com.calvodex.formulae.common.base.components.pagerstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberPagerState(initialPage: Int = 0): ResizablePagerState {
    return remember(initialPage) {
        ResizablePagerState(initialPage)
    }
}
