/*
 * Two singleton race sections, upcoming and past, each pairing a tab title from a string resource
 * with a fixed analytics screen event. Both values are static and assigned once in each subclass's
 * static initializer, so getTitle and getAnalyticsScreen return the same objects on every call.
 */
package com.calvodex.formulae.races.screens;

import com.calvodex.formulae.R;
import com.calvodex.formulae.analytics.AnalyticsEvent2;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.ScreenConfig;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

public abstract class RacesSection implements TabTitled {

    /**
     * Each subclass returns its own fixed event code, so the two sections report different
     * analytics screens.
     */
    @NotNull
    public abstract AnalyticsEvent2 getAnalyticsScreen();

    public static final class UpcomingRaces extends RacesSection {
        @NotNull
        public static final UpcomingRaces INSTANCE = new UpcomingRaces();

        @NotNull
        public static final AnalyticsEvent2.EventCode25 analyticsScreen;
        @NotNull
        public static final ScreenConfig title;

        static {
            // INSTANCE is created before these fields are assigned, which causes no problem
            // because the getters read the static fields when called, not when the instance is
            // constructed.
            analyticsScreen = AnalyticsEvent2.EventCode25.INSTANCE;
            title = UiTextKt.ofResource(R.string.races_upcoming_title);
        }

        @NotNull
        @Override
        public final AnalyticsEvent2 getAnalyticsScreen() {
            return analyticsScreen;
        }

        @NotNull
        @Override
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class PastRaces extends RacesSection {
        @NotNull
        public static final PastRaces INSTANCE = new PastRaces();
        @NotNull
        public static final AnalyticsEvent2.EventCode26 analyticsScreen;
        @NotNull
        public static final ScreenConfig title;

        static {
            // The past races section uses a different event code and title resource from the
            // upcoming one.
            analyticsScreen = AnalyticsEvent2.EventCode26.INSTANCE;
            title = UiTextKt.ofResource(R.string.races_past_title);
        }

        @NotNull
        @Override
        public final AnalyticsEvent2 getAnalyticsScreen() {
            return analyticsScreen;
        }

        @NotNull
        @Override
        public final ScreenConfig getTitle() {
            return title;
        }
    }
}
