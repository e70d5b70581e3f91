package com.calvodex.formulae.teams_drivers.screens.teams;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.ScreenConfig;
import com.calvodex.formulae.common.utils.UiText;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

/**
 * Each tab is a singleton held in its nested class's instance field. None overrides equals, so
 * tabs compare by identity.
 */
public abstract class TeamDetailsTab implements TabTitled {
    public static final class StatisticsTab extends TeamDetailsTab {
        @NotNull
        public static final TeamDetailsTab.StatisticsTab instance;
        @NotNull
        public static final UiText title;

        static {
            // instance is assigned before title, but the constructor reads neither field, so the
            // order carries no dependency.
            TeamDetailsTab.StatisticsTab tab = new TeamDetailsTab.StatisticsTab();
            instance = tab;
            // The title is built once, when the nested class is first initialised, and getTitle
            // returns that same object on every call.
            title = UiTextKt.ofResource(R.string.team_details_tab_statistics);
        }

        @Override  // com.calvodex.formulae.common.base.components.tabbar.TabTitled
        @NotNull
        public final ScreenConfig getTitle() {
            return StatisticsTab.title;
        }
    }

    public static final class AboutTab extends TeamDetailsTab {
        @NotNull
        public static final TeamDetailsTab.AboutTab instance;
        @NotNull
        public static final UiText title;

        static {
            TeamDetailsTab.AboutTab tab = new TeamDetailsTab.AboutTab();
            instance = tab;
            title = UiTextKt.ofResource(R.string.team_details_tab_about);
        }

        @Override  // com.calvodex.formulae.common.base.components.tabbar.TabTitled
        @NotNull
        public final ScreenConfig getTitle() {
            return AboutTab.title;
        }
    }

    public static final class VideoTab extends TeamDetailsTab {
        @NotNull
        public static final TeamDetailsTab.VideoTab instance;
        @NotNull
        public static final UiText title;

        static {
            TeamDetailsTab.VideoTab tab = new TeamDetailsTab.VideoTab();
            instance = tab;
            title = UiTextKt.ofResource(R.string.team_details_tab_video);
        }

        @Override  // com.calvodex.formulae.common.base.components.tabbar.TabTitled
        @NotNull
        public final ScreenConfig getTitle() {
            return VideoTab.title;
        }
    }

    public static final class LatestTab extends TeamDetailsTab {
        @NotNull
        public static final TeamDetailsTab.LatestTab instance;
        @NotNull
        public static final UiText title;

        static {
            TeamDetailsTab.LatestTab tab = new TeamDetailsTab.LatestTab();
            instance = tab;
            title = UiTextKt.ofResource(R.string.team_details_tab_latest);
        }

        @Override  // com.calvodex.formulae.common.base.components.tabbar.TabTitled
        @NotNull
        public final ScreenConfig getTitle() {
            return LatestTab.title;
        }
    }

}
