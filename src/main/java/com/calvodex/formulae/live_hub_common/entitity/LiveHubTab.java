package com.calvodex.formulae.live_hub_common.entitity;

import com.calvodex.formulae.R;
import com.calvodex.formulae.analytics.AnalyticsEvent2;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.ScreenConfig;
import com.calvodex.formulae.common.utils.UiText;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

/**
 * Each tab is a singleton with its position, analytics event and title. Indexes run 0 to 3 as
 * Timings, Blog, Schedule, Predictor.
 */
public abstract class LiveHubTab implements TabTitled {

	@NotNull
	public abstract AnalyticsEvent2 getAnalyticsEvent();

	/**
	 * Tabs use 0 through 3 with no gaps or repeats.
	 */
	public abstract int getIndex();

	public static final class TimingsTab extends LiveHubTab {
		@NotNull
		public static final TimingsTab instance = new TimingsTab();

		@NotNull
		public static final AnalyticsEvent2.EventCode16 analyticsEvent = AnalyticsEvent2.EventCode16.INSTANCE;
		@NotNull
		public static final UiText title = UiTextKt.ofResource(R.string.live_hub_timings_tab);

		@Override
		public final int getIndex() {
			// Unlike the other tabs, TimingsTab has no index constant; its 0 is returned directly.
			return 0;
		}

		@NotNull
		@Override
		public final AnalyticsEvent2 getAnalyticsEvent() {
			return analyticsEvent;
		}

		@NotNull
		@Override
		public final ScreenConfig getTitle() {
			// A UiText is returned where ScreenConfig is expected, so UiText must be a subtype of
			// it.
			return title;
		}
	}

	public static final class BlogTab extends LiveHubTab {
		@NotNull
		public static final BlogTab instance = new BlogTab();

		@NotNull
		public static final AnalyticsEvent2.EventCode17 analyticsEvent = AnalyticsEvent2.EventCode17.INSTANCE;
		@NotNull
		public static final UiText title = UiTextKt.ofResource(R.string.live_hub_blog_tab);
		public static final int index = 1;

		@Override
		public final int getIndex() {
			return index;
		}

		@NotNull
		@Override
		public final AnalyticsEvent2 getAnalyticsEvent() {
			return analyticsEvent;
		}

		@NotNull
		@Override
		public final ScreenConfig getTitle() {
			return title;
		}
	}

	public static final class ScheduleTab extends LiveHubTab {
		@NotNull
		public static final ScheduleTab instance = new ScheduleTab();

		@NotNull
		public static final AnalyticsEvent2.EventCode19 analyticsEvent = AnalyticsEvent2.EventCode19.INSTANCE;
		@NotNull
		public static final UiText title = UiTextKt.ofResource(R.string.live_hub_schedule_tab);
		public static final int index = 2;

		@Override
		public final int getIndex() {
			return index;
		}

		@NotNull
		@Override
		public final AnalyticsEvent2 getAnalyticsEvent() {
			return analyticsEvent;
		}

		@NotNull
		@Override
		public final ScreenConfig getTitle() {
			return title;
		}
	}

	public static final class PredictorTab extends LiveHubTab {
		@NotNull
		public static final PredictorTab instance = new PredictorTab();

		/**
		 * Event codes do not follow tab order: Predictor uses code 18 and Schedule uses code 19.
		 */
		@NotNull
		public static final AnalyticsEvent2.EventCode18 analyticsEvent = AnalyticsEvent2.EventCode18.INSTANCE;
		/**
		 * Shares its title resource with LatestRoute.PredictorsRoute.
		 */
		@NotNull
		public static final UiText title = UiTextKt.ofResource(R.string.live_hub_predictor_tab);
		public static final int index = 3;

		@Override
		public final int getIndex() {
			return index;
		}

		@NotNull
		@Override
		public final AnalyticsEvent2 getAnalyticsEvent() {
			return analyticsEvent;
		}

		@NotNull
		@Override
		public final ScreenConfig getTitle() {
			return title;
		}
	}
}
