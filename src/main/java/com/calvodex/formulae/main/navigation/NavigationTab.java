/*
 * Defines each bottom tab as a singleton subclass. Each one passes a route string, a title string
 * resource and an icon drawable resource to the shared constructor. The base class keeps these
 * values as public final fields for callers to read.
 */
package com.calvodex.formulae.main.navigation;

import com.calvodex.formulae.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tabs used for bottom navigation: Latest, Video Hub, Races, Standings and More.
 */

public abstract class NavigationTab {

    public static final class LatestTab extends NavigationTab {
        /**
         * This is the shared instance, but the public constructor still allows other objects, and
         * with no equals defined those compare unequal to this one.
         */
        @NotNull
        public static final LatestTab instance = new LatestTab();

        public LatestTab() {
            super("latest", R.string.latest_tab_title, R.drawable.ic_logo_mark);
        }
    }

    public static final class VideoHubTab extends NavigationTab {
        @NotNull
        public static final VideoHubTab instance = new VideoHubTab();

        public VideoHubTab() {
            super("video_hub", R.string.video_hub_tab_title, R.drawable.ic_play);
        }
    }

    public static final class RacesTab extends NavigationTab {
        @NotNull
        public static final RacesTab instance = new RacesTab();

        public RacesTab() {
            super("races", R.string.races_tab_title, R.drawable.ic_race_flag);
        }
    }

    public static final class StandingsTab extends NavigationTab {
        @NotNull
        public static final StandingsTab instance = new StandingsTab();

        public StandingsTab() {
            super("standings", R.string.standings_tab_title, R.drawable.ic_podium);
        }
    }

    public static final class MoreRootTab extends NavigationTab {
        @NotNull
        public static final MoreRootTab instance = new MoreRootTab();

        public MoreRootTab() {
            // The route "more_root" is the same string that MoreNavigationItem.MoreRootItem
            // returns as its path.
            super("more_root", R.string.more_tab_title, R.drawable.ic_account);
        }
    }


    @NotNull
    public final String route;
    public final int titleRes;
    public final int iconRes;

    /**
     * Always null, because the only constructor sets it and the field is final, so no tab carries
     * a badge.
     */
    @Nullable
    public final Integer badge;


    /**
     * Takes no badge argument, so each subclass supplies only a route, a title and an icon; the
     * route is stored without a null check.
     */
    public NavigationTab(String route, int titleRes, int iconRes) {
        this.route = route;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.badge = null;
    }
}
