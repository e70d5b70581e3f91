package com.calvodex.formulae.teams_drivers.screens.teams.tabs;

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;

public abstract class TabsEvent implements ViewModelEvent {
    /**
     * This event carries no data. Use the shared instance rather than a new one, since equals is
     * not overridden.
     */
    public static final class OnTabsLoaded extends TabsEvent {
        @NotNull
        public static final TabsEvent.OnTabsLoaded instance;

        static {
            instance = new OnTabsLoaded();
        }
    }

}
