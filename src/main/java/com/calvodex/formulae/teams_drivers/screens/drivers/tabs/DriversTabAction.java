package com.calvodex.formulae.teams_drivers.screens.drivers.tabs;

import com.calvodex.formulae.common.base.viewmodel.ViewModelEvent;

import org.jetbrains.annotations.NotNull;

public abstract class DriversTabAction implements ViewModelEvent {

    /**
     * Carries no payload; compare by identity with INSTANCE.
     */
    public static final class Opened extends DriversTabAction {
        @NotNull
        public static final Opened INSTANCE = new Opened();
    }
}
