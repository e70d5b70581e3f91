package com.calvodex.formulae.main

import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.utils.Analytics
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination

/**
 * Reports the opened article page (title and category) when the modal web page starts.
 */
class WebViewOpenTracker(
    private val analytics: Analytics,
    private val data: DetailModalData,
    private val destination: WebViewDestination.ArticleDetailDestination
) : () -> Unit {
    override fun invoke() {
        analytics.trackScreen(AnalyticsEvent2.ArticleDetail(data.title, destination.category))
    }
}
