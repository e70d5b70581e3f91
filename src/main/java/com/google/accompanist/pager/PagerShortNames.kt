package com.google.accompanist.pager

/** `e(page, offset)`: the pager's animated scroll to that page. */
suspend fun PagerState.e(page: Int, pageOffset: Float) = animateScrollToPage(page, pageOffset)
