package com.torsano.navigation

/**
 * What the link screen shows: the page URL and its load progress (0 to 100). A progress of zero or
 * less asks the web view to load [url]; see LinkProgressObserver.
 */
internal data class PageState(val url: String, val progress: Int)
