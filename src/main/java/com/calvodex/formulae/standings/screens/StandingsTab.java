/*
 * Closed set of three standings tabs: drivers, teams and results. Each tab is a singleton that
 * pairs a title from a string resource with the analytics event for that tab. Both values are
 * static per subclass, so each getter call returns the same shared objects.
 */
package com.calvodex.formulae.standings.screens;

import com.calvodex.formulae.R;
import com.calvodex.formulae.analytics.AnalyticsEvent2;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.UiText;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

public abstract class StandingsTab implements TabTitled {

    /**
     * Each subclass returns its own fixed event object.
     */
    @NotNull
    public abstract AnalyticsEvent2 getAnalyticsEvent();

    public static final class DriversTab extends StandingsTab {
        @NotNull
        public static final AnalyticsEvent2.EventCode21 analyticsEvent;

        /**
         * This instance is created before the static block below assigns analyticsEvent and title,
         * so a constructor that read those fields would see null.
         */
        public static final StandingsTab.DriversTab instance = new StandingsTab.DriversTab();
        @NotNull
        public static final UiText title;

        static {
            analyticsEvent = AnalyticsEvent2.EventCode21.INSTANCE;
            title = UiTextKt.ofResource(R.string.standings_drivers_tab_title);
        }

        @NotNull
        public final AnalyticsEvent2 getAnalyticsEvent() {
            return analyticsEvent;
        }

        /**
         * Returns the title built once from the drivers-tab string resource.
         */
        public final UiText getTitle() {
            return title;
        }
    }

    public static final class TeamsTab extends StandingsTab {

        /**
         * Field initialisers run in the order written, so the instance exists before
         * analyticsEvent and title are assigned.
         */
        public static final StandingsTab.TeamsTab instance = new StandingsTab.TeamsTab();
        @NotNull
        public static final AnalyticsEvent2.EventCode22 analyticsEvent = AnalyticsEvent2.EventCode22.INSTANCE;
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.standings_teams_tab_title);

        /**
         * Returns the teams-tab event object that is shared by every call.
         */
        public final AnalyticsEvent2 getAnalyticsEvent() {
            return analyticsEvent;
        }

        public final UiText getTitle() {
            return title;
        }
    }

    public static final class ResultsTab extends StandingsTab {
        /**
         * Created before the static block runs, so anything that read the fields during
         * construction would see them unset.
         */
        public static final StandingsTab.ResultsTab instance = new StandingsTab.ResultsTab();
        @NotNull
        public static final AnalyticsEvent2.EventCode23 analyticsEvent;

        @NotNull
        public static final UiText title;

        static {
            analyticsEvent = AnalyticsEvent2.EventCode23.INSTANCE;
            title = UiTextKt.ofResource(R.string.standings_results_tab_title);
        }

        @NotNull
        public final AnalyticsEvent2 getAnalyticsEvent() {
            return analyticsEvent;
        }

        /**
         * Returns the title built once from the results-tab string resource.
         */
        public final UiText getTitle() {
            return title;
        }
    }
}
