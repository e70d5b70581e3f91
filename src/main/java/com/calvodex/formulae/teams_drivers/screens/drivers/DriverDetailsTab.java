package com.calvodex.formulae.teams_drivers.screens.drivers;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.ScreenConfig;
import com.calvodex.formulae.common.utils.UiText;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

/**
 * The four driver detail tabs are biography, latest, statistics and video. Each is a singleton
 * with a static title resource, so its title is built once when the class loads, not on every
 * call.
 */
public abstract class DriverDetailsTab implements TabTitled {

    public static final class BiographyTab extends DriverDetailsTab {
        @NotNull
        public static final BiographyTab INSTANCE = new BiographyTab();
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.drivers_details_tab_biography);
        /**
         * Returns the shared UiText; the declared ScreenConfig return type requires UiText to be
         * one.
         */
        @Override
        @NotNull
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class LatestTab extends DriverDetailsTab {
        @NotNull
        public static final LatestTab INSTANCE = new LatestTab();
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.drivers_details_tab_latest);
        @Override
        @NotNull
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class StatisticsTab extends DriverDetailsTab {
        @NotNull
        public static final StatisticsTab INSTANCE = new StatisticsTab();
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.drivers_details_tab_statistics);
        @Override
        @NotNull
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class VideoTab extends DriverDetailsTab {
        @NotNull
        public static final VideoTab INSTANCE = new VideoTab();
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.drivers_details_tab_video);
        @Override
        @NotNull
        public final ScreenConfig getTitle() {
            return title;
        }
    }
}
