/*
 * Deferred screen-tracking call: when invoked, it reports an article-detail screen view built from
 * the modal's title and the destination's category.
 */
package com.calvodex.formulae.main

import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.analytics.AnalyticsTracker
import com.calvodex.formulae.common_domain.entity.TypedParcelable
import com.calvodex.formulae.webview.navigation.DetailModalData
import com.calvodex.formulae.webview.navigation.WebViewDestination

class AnalyticsEventLambda(
    private val analytics: AnalyticsTracker,
    private val navigationArg: DetailModalData,
    private val event: TypedParcelable
) : () -> Unit {
    /**
     * The event must be a WebViewDestination.ArticleDetailDestination; any other TypedParcelable
     * makes the cast throw ClassCastException at invoke time, not at construction.
     */
    override fun invoke() = analytics.trackScreen(
        AnalyticsEvent2.ArticleDetail(
            navigationArg.title, (event as WebViewDestination.ArticleDetailDestination).category
        )
    )
}
