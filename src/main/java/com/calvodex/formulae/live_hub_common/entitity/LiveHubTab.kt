/*
 * Four tab singletons implement TabTitled, each returning its string-resource title from getTitle.
 * A tab's position, analytics event and label are all read from the tab object itself.
 */
package com.calvodex.formulae.live_hub_common.entitity

import com.calvodex.formulae.R
import com.calvodex.formulae.analytics.AnalyticsEvent2
import com.calvodex.formulae.common.base.components.tabbar.TabTitled
import com.calvodex.formulae.common.utils.ScreenConfig
import com.calvodex.formulae.common.utils.UiText
import com.calvodex.formulae.common.utils.ofResource

/**
 * Each tab is a singleton with its position, analytics event and title. Indexes run 0 to 3 as
 * Timings, Blog, Schedule, Predictor. Event codes do not follow tab order: Predictor uses code 18
 * and Schedule uses code 19.
 */
sealed class LiveHubTab : TabTitled {
    abstract val analyticsEvent: AnalyticsEvent2

    /**
     * The tab's position in the tab bar; each object sets a different value from 0 to 3.
     */
    abstract val index: Int

    object TimingsTab : LiveHubTab() {
        override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.EventCode16
        override val index: Int = 0

        @JvmField
        val title: UiText = ofResource(R.string.live_hub_timings_tab)

        /**
         * The UiText title is returned as the ScreenConfig that TabTitled asks for, so UiText must
         * stay assignable to ScreenConfig.
         */
        override fun getTitle(): ScreenConfig = title
    }

    object BlogTab : LiveHubTab() {
        override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.EventCode17
        override val index: Int = 1

        @JvmField
        val title: UiText = ofResource(R.string.live_hub_blog_tab)

        override fun getTitle(): ScreenConfig = title
    }

    object ScheduleTab : LiveHubTab() {
        override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.EventCode19
        override val index: Int = 2

        @JvmField
        val title: UiText = ofResource(R.string.live_hub_schedule_tab)

        override fun getTitle(): ScreenConfig = title
    }

    object PredictorTab : LiveHubTab() {
        override val analyticsEvent: AnalyticsEvent2 = AnalyticsEvent2.EventCode18
        override val index: Int = 3

        @JvmField
        val title: UiText = ofResource(R.string.live_hub_predictor_tab)

        override fun getTitle(): ScreenConfig = title
    }
}
