/*
 * Holds three mutable listeners, for URL changes, finished loads and progress. Each starts as a
 * no-op object, so the holder can call them before any caller assigns its own.
 */
package com.calvodex.formulae.webview.entity

class WebViewCallbacks {
    var onUrlChanged: (url: String) -> Unit = NoOpUrlChangedListener
    var onUrlFinished: (url: String) -> Unit = NoOpUrlFinishedListener
    var onProgressChanged: (isLoading: Boolean, progress: Float) -> Unit = NoOpProgressListener

    private object NoOpUrlChangedListener : (String) -> Unit {
        override fun invoke(url: String) {}
    }

    private object NoOpUrlFinishedListener : (String) -> Unit {
        override fun invoke(p1: String) {}
    }

    private object NoOpProgressListener : (Boolean, Float) -> Unit {
        override fun invoke(p1: Boolean, p2: Float) {}
    }
}
