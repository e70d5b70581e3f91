package com.calvodex.formulae.webview.components

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Back/forward flags of one web view and the commands (back, reload) sent to it. Commands are
 * queued in [coroutineScope] and carried out on the main thread by [navigate] while it runs.
 */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {

    private enum class NavigationEvent { Back, Reload }

    private val navigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)

    val canGoBack = mutableStateOf(false)

    val canGoForward = mutableStateOf(false)

    suspend fun navigate(webView: WebView) {
        withContext(Dispatchers.Main) {
            navigationEvents.collect { event ->
                when (event) {
                    NavigationEvent.Back -> webView.goBack()
                    NavigationEvent.Reload -> webView.reload()
                }
            }
        }
    }

    fun navigateBack() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Back) }
    }

    fun reload() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Reload) }
    }
}
