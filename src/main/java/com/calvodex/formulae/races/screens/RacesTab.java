/*
 * Three singleton tabs for a race screen, schedule, track info and media, each giving only a title
 * built from a string resource. Titles are stored as UiText but returned from getTitle as
 * ScreenConfig, which compiles only because UiText is assignable to ScreenConfig.
 */
package com.calvodex.formulae.races.screens;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.UiText;
import com.calvodex.formulae.common.utils.ScreenConfig;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

public abstract class RacesTab implements TabTitled {

    public static final class Schedule extends RacesTab {
        @NotNull
        public static final Schedule INSTANCE = new Schedule();

        @NotNull
        public static final UiText title;

        static {
            // ofResource runs once per tab class, when that class is first loaded, and getTitle
            // returns the same title object afterward.
            title = UiTextKt.ofResource(R.string.schedule);
        }

        @NotNull
        @Override
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class TrackInfo extends RacesTab {

        @NotNull
        public static final TrackInfo INSTANCE = new TrackInfo();
        @NotNull
        public static final UiText title;

        static {
            title = UiTextKt.ofResource(R.string.track_info);
        }

        @NotNull
        @Override
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class Media extends RacesTab {
        @NotNull
        public static final Media INSTANCE = new Media();

        @NotNull
        public static final UiText title;

        static {
            title = UiTextKt.ofResource(R.string.media);
        }

        @NotNull
        @Override
        public final ScreenConfig getTitle() {
            return title;
        }
    }
}
