package com.calvodex.formulae.features.race.watch

import android.webkit.JavascriptInterface

/** The watch page's script calls these (as `android.onTouchStart()/onTouchEnd()`) when its tab bar is touched. */
class WatchBridge(private val onTouchStart: () -> Unit, private val onTouchEnd: () -> Unit) {

    @JavascriptInterface
    fun onTouchStart() = onTouchStart.invoke()

    @JavascriptInterface
    fun onTouchEnd() = onTouchEnd.invoke()
}
