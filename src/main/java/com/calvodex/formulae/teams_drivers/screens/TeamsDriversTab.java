package com.calvodex.formulae.teams_drivers.screens;

import com.calvodex.formulae.R;
import com.calvodex.formulae.common.base.components.tabbar.TabTitled;
import com.calvodex.formulae.common.utils.ScreenConfig;
import com.calvodex.formulae.common.utils.UiText;
import com.calvodex.formulae.common.utils.UiTextKt;

import org.jetbrains.annotations.NotNull;

/**
 * A fixed set of tabs. Each tab is a singleton whose title is a static string resource shared by
 * all uses.
 */
public abstract class TeamsDriversTab implements TabTitled {

    public static final class DriversTab extends TeamsDriversTab {
        @NotNull
        public static final DriversTab INSTANCE = new DriversTab();
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.drivers_tab);

        @Override
        @NotNull
        public final ScreenConfig getTitle() {
            return title;
        }
    }

    public static final class TeamsTab extends TeamsDriversTab {
        @NotNull
        public static final TeamsTab INSTANCE = new TeamsTab();
        @NotNull
        public static final UiText title = UiTextKt.ofResource(R.string.teams_tab);

        @Override
        @NotNull
        public final ScreenConfig getTitle() {
            return title;
        }
    }
}
